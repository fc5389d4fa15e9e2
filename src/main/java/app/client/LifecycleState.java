/*
 * A plain mutable holder with no logic: state takes the 0 to 5 codes listed below, and savedState
 * stays null until assigned.
 */
package app.client;

import android.os.Bundle;

/**
 * How far the host activity's lifecycle has got (0 none, 1 created, 2 started, 3 resumed, 4
 * stopped, 5 destroyed) and the state it was created from, replayed to callbacks added late.
 */
public final class LifecycleState {

    public int state;
    public Bundle savedState;
}
