// Stand-in for the CSJ SDK's ValueSet, a keyed set of values (not served here) as adapter.gdt.nativead.GdtNativeExpressAd uses it.
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
    int[] keys();

    <T> T objectValue(int key, Class<T> type);
}
