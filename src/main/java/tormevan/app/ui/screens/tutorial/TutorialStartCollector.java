/*
 * Coroutine body for the tutorial view model. This body keeps no scope argument; it takes its
 * CoroutineScope from y0_2.m on the view model. When the tutorials value is null, it calls
 * DataLoader.load with the view model's loading state, a load action, a GetTutorialsContinuation
 * and a retry action. In every case it then passes a ProduceTutorialStepsCoroutine to
 * BuildersKt.b.
 */
package tormevan.app.ui.screens.tutorial;

import b0.y0_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import loading.DataLoader;

import tutorialactions.TutorialLoadAction;
import tutorialactions.TutorialRetryAction;

@DebugMetadata(c = "tormevan.app.ui.screens.tutorial.TutorialViewModel$container$1$1", f = "TutorialViewModel.kt", l = {}, m = "invokeSuspend")
public final class TutorialStartCollector extends SuspendLambda implements Function2 {
    // Only the view model is kept; there is no L$0 field.
    public final TutorialViewModel viewModel;

    public TutorialStartCollector(TutorialViewModel viewModel, Continuation<? super TutorialStartCollector> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // The argument is not stored; invokeSuspend gets its scope from y0_2.m instead.
        return (Continuation<Unit>) (Continuation) new TutorialStartCollector(this.viewModel, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Casts obj to CoroutineScope even though create does not keep it.
        return ((TutorialStartCollector) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        TutorialViewModel tutorialViewModel = this.viewModel;
        // Tutorials are only loaded when none are present yet
        if (tutorialViewModel.tutorials.getValue() == null) {
            // One scope value is shared by DataLoader.load and the retry action.
            CoroutineScope viewModelScope = y0_2.m(tutorialViewModel);
            // The nulls and the trailing 34 are passed unchanged to DataLoader.load.
            DataLoader.load(tutorialViewModel.loadingState, viewModelScope, null, new TutorialLoadAction(tutorialViewModel, null), new GetTutorialsContinuation(tutorialViewModel, null), new TutorialRetryAction(tutorialViewModel, viewModelScope, null), null, 34);
        }
        // Runs whether or not loading was started above, with a new call to y0_2.m for the scope.
        BuildersKt.b(y0_2.m(tutorialViewModel), null, null, new ProduceTutorialStepsCoroutine(tutorialViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
