// Stand-in for XBanner's com.stx.xhb.androidx.transformers.Transformer (the XBanner library is not served).
package com.stx.xhb.androidx.transformers;

public enum Transformer {
    Default, Alpha
}
