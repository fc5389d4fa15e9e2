/*
 * Provider that creates a new PackageStateCache on every get call from the Context of the wrapped
 * ContextHolder, so each returned cache keeps its own cached version.
 */
package assetpack;

import android.content.Context;

import internal.Provider;

public final class PackageStateCacheProvider implements Provider {
  public final Provider delegate;

  public PackageStateCacheProvider(ContextHolder contextHolder) {
    this.delegate = contextHolder;
  }

  @Override
  public final Object get() {
    Context context = ((ContextHolder) delegate).getContext();
    return new PackageStateCache(context);
  }
}
