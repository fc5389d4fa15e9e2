package support;

import data.CacheCleaner;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * A plain holder whose fields are final and set only in the constructor.
 */
public final class SupportScreenDependencies {
   public final SupportScreenConfig config;
   public final CacheCleaner scope;
   public final CoroutineDispatcher dispatcher;

   public SupportScreenDependencies(SupportScreenConfig config, CacheCleaner scope, kotlinx.coroutines.CoroutineDispatcher dispatcher) {
      super();
      this.config = config;
      this.scope = scope;
      this.dispatcher = dispatcher;
   }
}
