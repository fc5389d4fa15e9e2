/*
 * Holds the suspended state of SupportScreenRepository.syncSupportScreenItems: the resume result,
 * a step label, and the repository, response, source and page it keeps across suspension points.
 */
package support;

import kotlin.coroutines.Continuation;

import tormevan.app.data.support.SupportScreenResponse;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "tormevan.app.data.support.SupportScreenRepository",
   f = "SupportScreenRepository.kt",
   l = {55, 56, 58, 72},
   m = "syncSupportScreenItems"
)
public final class SyncSupportScreenItemsContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final SupportScreenRepository repositoryRef;
   public SupportScreenRepository repository;
   public SupportScreenResponse response;
   public String source;
   public int page;

   public SyncSupportScreenItemsContinuation(SupportScreenRepository repository, Continuation<? super SyncSupportScreenItemsContinuation> completion) {
      super((Continuation)completion);
      this.repositoryRef = repository;
   }

   @Override
   public final Object invokeSuspend(Object parameter) {
      this.result = parameter;
      // Sets the sign bit as a resume marker while keeping the step number in the low bits, then
      // re-enters the repository method with a null first argument and this object.
      this.label |= Integer.MIN_VALUE;
      return this.repositoryRef.syncSupportScreenItems((String)null, this);
   }
}
