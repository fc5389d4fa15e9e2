/*
 * Handles a delete-card response by dismissing the view model's current dialog and, when the
 * response carries a message, opening an error dialog that shows it. invoke casts the first
 * argument to DeleteCardResponse, create stores it in the response field of a fresh copy, and
 * invokeSuspend reads it back. The dialog is built from DialogArgs, turned into a navigation event
 * and handed to the model's navigator.
 */
package app.deletecard.ui;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.ui.navigation.NavigationEvent;

import apierror.dialog.ApiErrorNavigation;

import tormevan.app.data.user.DeleteCardResponse;
import tormevan.app.ui.screens.deletecard.DeleteCardViewModel;
import tormevan.core.data.DialogIcon;
import tormevan.core.ui.screens.apierror.DialogArgs;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "tormevan.app.ui.screens.deletecard.DeleteCardViewModel$onPositiveButtonClick$3", f = "DeleteCardViewModel.kt", l = {}, m = "invokeSuspend")
public final class ShowDeleteResultDialogAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Null until create stores the argument; invokeSuspend casts it to DeleteCardResponse, so it
    // must be one.
    public Object response;
    public final DeleteCardViewModel model;

    public ShowDeleteResultDialogAction(DeleteCardViewModel deleteCardViewModel, Continuation<? super ShowDeleteResultDialogAction> continuation) {
        super(2, (Continuation) continuation);
        this.model = deleteCardViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ShowDeleteResultDialogAction showDeleteResultDialogAction = new ShowDeleteResultDialogAction(this.model, (Continuation) continuation);
        // Each run keeps its own response, so two responses handled back to back never share
        // state.
        showDeleteResultDialogAction.response = obj;
        return (Continuation<Unit>) (Continuation) showDeleteResultDialogAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowDeleteResultDialogAction) (Object) create((DeleteCardResponse) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        NavigationEvent dialogEvent;
        ResultKt.throwOnFailure(obj);
        DeleteCardResponse response = (DeleteCardResponse) this.response;
        DeleteCardViewModel deleteCardViewModel = this.model;
        // Dismissal comes before the message check, so it happens for every response, including
        // ones with no message.
        deleteCardViewModel.onDismissRequest();
        String str = response.message;
        // A null or empty message skips navigation. For example, a message of "" only dismisses,
        // while "Card not found" also opens the dialog.
        if (!(str == null || str.length() == 0)) {
            DialogIcon.EmojiDialogIcon icon = new DialogIcon.EmojiDialogIcon("EMOJI", "\u2757", 40);
            String message = response.message;
            // The dialog text is the server message, and the icon is the emoji icon built just
            // above; the route pattern keeps its argument placeholder.
            DialogArgs dialogArgs = new DialogArgs(message, null, icon, null, null, null, null, null, false, null, true, "apiErrorRoute/{argumentPlaceholder}");
            dialogEvent = ApiErrorNavigation.buildApiErrorDestination$default(dialogArgs, null, false, 6);
            // Navigation goes through the model's navigator, so the dialog is opened from outside
            // the screen's UI code.
            deleteCardViewModel.navigator.navigate(dialogEvent);
        }
        return Unit.INSTANCE;
    }
}
