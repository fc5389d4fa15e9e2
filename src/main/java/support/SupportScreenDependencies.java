/*
 * Holds three references, a SupportApi, a RequestHandler and a CoroutineDispatcher, each set once
 * by the constructor in a final field.
 */
package support;

import core.request.RequestHandler;

import app.support.SupportApi;
import kotlinx.coroutines.CoroutineDispatcher;

public final class SupportScreenDependencies {
   public final SupportApi config;
   public final RequestHandler scope;
   public final CoroutineDispatcher dispatcher;

   public SupportScreenDependencies(SupportApi config, RequestHandler scope, CoroutineDispatcher dispatcher) {
      super();
      this.config = config;
      this.scope = scope;
      this.dispatcher = dispatcher;
   }
}
