package m;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

/**
 * An action mode shown in an ActionBarContextView, with menu events forwarded to the callback.
 */
public final class ContextualActionMode extends a_2 implements MenuBuilder.Callback {

    public Context context;
    public ActionBarContextView contextView;
    public a_2.a_3 callback;
    public boolean finished;

    public WeakReference<View> customViewRef;
    public MenuBuilder menu;

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        return callback.c(this, menuItem);
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
        // The callback refreshes the menu first, then the presenter, if there is one, updates for
        // the new mode.
        i();
        androidx.appcompat.widget.c_2 presenter = contextView.d;
        if (presenter != null) {
            presenter.l();
        }
    }

    @Override
    public final void c() {
        // The flag makes finishing idempotent: callback.a runs at most once, even if c() is called
        // again.
        if (!finished) {
            finished = true;
            callback.a(this);
        }
    }

    @Override
    public final View d() {
        // The view is held weakly, so this mode does not keep it alive. Returns null if none was
        // set or it was collected.
        WeakReference<View> weakReference = customViewRef;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    @Override
    public final MenuBuilder e() {
        return menu;
    }

    @Override
    public final MenuInflater f() {
        // A new inflater is made on each call from the context view's context.
        return new f_2(contextView.getContext());
    }

    @Override
    public final CharSequence g() {
        return contextView.getSubtitle();
    }

    @Override
    public final CharSequence h() {
        return contextView.getTitle();
    }

    @Override
    public final void i() {
        callback.d(this, menu);
    }

    @Override
    public final boolean j() {
        return contextView.s;
    }

    @Override
    public final void k(View view) {
        contextView.setCustomView(view);
        // Passing null clears the reference, so d() then returns null.
        customViewRef = view != null ? new WeakReference<>(view) : null;
    }

    @Override
    public final void l(int resId) {
        m(context.getString(resId));
    }

    @Override
    public final void m(CharSequence charSequence) {
        contextView.setSubtitle(charSequence);
    }

    @Override
    public final void n(int resId) {
        o(context.getString(resId));
    }

    @Override
    public final void o(CharSequence charSequence) {
        contextView.setTitle(charSequence);
    }

    @Override
    public final void p(boolean optional) {
        // The flag is stored here as well as passed to the view.
        this.b = optional;
        contextView.setTitleOptional(optional);
    }
}
