/*
 * Builds one pointer-input modifier for an element when constructed, and calls the gesture
 * registry's register when d runs. Both observers read state through a provider lambda, so a later
 * reassignment of state is seen without rebuilding the modifier.
 */
package app.textlayout

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerHoverIconModifierElement
import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import gestures.GestureInputHandler
import gestures.GestureRegistry
import i2.m2_2
import k3.o0_2

/**
 * Remember observer that builds the pointer input modifier for the element with [id]
 * and registers with [registrar] once it is remembered.
 */
class PointerInputHandler(
    val id: Long,
    val registrar: GestureRegistry,
    val value: Long
) :
    m2_2 {

    /**
     * Starts as Initial. Its first component is the value both observers read through the provider
     * built in init.
     */
    var state: PointerInputState = PointerInputState.Initial

    val modifier: Modifier

    init {
        val firstProvider = { state.first }
        val gestureObserver = GestureObserver(id, registrar, firstProvider)
        val pointerObserver = PointerObserver(id, registrar, firstProvider)
        val handler = GestureInputHandler(pointerObserver, gestureObserver, null)
        val hoverIcon = o0_2.a
        modifier = SuspendPointerInputElement(pointerObserver, gestureObserver, pointerInputHandler = handler)
            .then(PointerHoverIconModifierElement(false))
    }

    override fun d() {
        val firstProvider = { state.first }
        val secondProvider = { state.second }
        registrar.register()
    }

    override fun b() {
    }

    override fun c() {
    }
}
