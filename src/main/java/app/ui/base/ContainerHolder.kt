/*
 * Single-method interface; implementors return the Container of their state type.
 */
package app.ui.base

/**
 * Owner of a screen's state [Container]; BaseViewModel reads and reduces the state through it.
 */
interface ContainerHolder<STATE : Container.ContainerState> {
    fun container(): Container<STATE>
}
