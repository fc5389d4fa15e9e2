package support;

import data.CacheCleaner;

import coroutines.d0_2;

/**
 * A plain holder whose fields are final and set only in the constructor.
 */
public final class SupportScreenDependencies {
   public final SupportScreenConfig config;
   public final CacheCleaner scope;
   public final d0_2 dispatcher;

   public SupportScreenDependencies(SupportScreenConfig config, CacheCleaner scope, ks.b_2 dispatcher) {
      super();
      this.config = config;
      this.scope = scope;
      this.dispatcher = dispatcher;
   }
}
