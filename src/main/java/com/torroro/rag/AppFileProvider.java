/*
 * A FileProvider subclass that passes a fixed resource id to the base constructor.
 */
package com.torroro.rag;

import androidx.core.content.FileProvider;

public
class AppFileProvider extends FileProvider {
  public AppFileProvider() {
    super(2132344833);
  }
}
