/*
 * Moves input focus to the first empty slot of a code entry when this suspend lambda runs. It
 * walks the character list in order, counting positions, and on the first null entry calls
 * requestFocus on the FocusRequester at the same index in the parallel action list, so the two
 * lists must line up position by position.
 */
package phoneconfirmation;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;
import androidx.compose.ui.focus.FocusRequester;

@DebugMetadata(c = "tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationScreenKt$EnterCode$1$2", f = "PhoneConfirmationScreen.kt", i = {}, l = {}, m = "invokeSuspend", n = {}, s = {})
public final class EnterCodeCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final List<Character> $characters;
    public final List<FocusRequester> $actions;

    public EnterCodeCheck(List<Character> characters, List<FocusRequester> actions, Continuation<? super EnterCodeCheck> continuation) {
        super(2, (Continuation) continuation);
        this.$characters = characters;
        this.$actions = actions;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Each run gets a new instance that shares the same two lists, and the scope argument is
        // kept in L$0 for invokeSuspend to read.
        EnterCodeCheck enterCodeCheck = new EnterCodeCheck($characters, $actions, (Continuation) continuation);
        enterCodeCheck.L$0 = obj;
        return enterCodeCheck;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EnterCodeCheck) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.L$0;
        // Runs the action of the first position that has no character yet
        int index = 0;
        for (Character character : $characters) {
            if (character == null) {
                // The action list needs an entry at this index or get throws. The break limits
                // this to one focus request, and if no entry is null, focus is left unchanged.
                $actions.get(index).requestFocus();
                break;
            }
            index++;
        }
        return Unit.INSTANCE;
    }
}
