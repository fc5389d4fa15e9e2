/*
 * Adapts one target object to several callback interfaces; each method casts target to the type it
 * needs. commitContent turns content committed by an input method into a ContentInfo and hands it
 * to the target view. setIndex forwards to a widget, and transform computes a transfer curve from
 * parameters.
 */
package app.bridge;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import colorspace.TransferCurve;
import colorspace.TransferParams;

import inputcompat.CommitContentListener;
import inputcompat.InputContent;

import registry.Events;

import selection.Selector;

import viewcompat.ContentInfo;
import viewcompat.ViewHelper;

import widgets.IndexedWidget;

public final class InputContentReceiver implements IndexSource.Listener, TransferCurve, CommitContentListener, Selector.Listener, Events.IndexHandler, Events.ValueHandler {

    public final Object target;

    public InputContentReceiver(Object target) {
        this.target = target;
    }

    public boolean commitContent(InputContent content, int flags, Bundle bundle) {
        View view = (View) target;
        // On API 25 and up, flag bit 1 requires a permission request before inserting. If the
        // request throws, nothing is inserted and false is returned.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                content.impl.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) content.impl.unwrap();
            // The extras are copied rather than changed in place, so the caller's bundle never
            // receives the added content-info entry.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContent.Impl contentImpl = content.impl;
        ContentInfo.Builder builder = null;
        // The clip holds a single item, the content URI, described by the content's description.
        ClipData clipData = new ClipData(contentImpl.description(), new ClipData.Item(contentImpl.contentUri()));
        // API 31 and up uses the platform builder; earlier versions set the compat builder's
        // fields directly. Source 2 is used in both branches.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new ContentInfo.PlatformBuilder(clipData, 2);
        } else {
            ContentInfo.CompatBuilder compatBuilder = new ContentInfo.CompatBuilder();
            compatBuilder.clip = clipData;
            compatBuilder.source = 2;
            builder = compatBuilder;
        }
        builder.setLinkUri(content.impl.linkUri());
        builder.setExtras(bundle);
        // Returns true only when receiveContent returns null; any non-null result gives false.
        if (ViewHelper.receiveContent(view, builder.build()) == null) {
            return true;
        }
        return false;
    }

    @Override
    public void setIndex(int i) {
        ((IndexedWidget) target).setIndex(i);
    }

    @Override
    public double transform(double d) {
        TransferParams params = (TransferParams) target;
        double d2 = params.scale;
        // At or above threshold it returns (scale·d + offset)^gamma; below threshold it returns
        // just linearScale·d, without the extra offsets in CallbackAdapter's curve. Example:
        // linearScale 0.1 and d 0.02 give 0.002.
        if (d >= params.threshold) {
            return Math.pow((d2 * d) + params.offset, params.gamma);
        }
        return d * params.linearScale;
    }
}
