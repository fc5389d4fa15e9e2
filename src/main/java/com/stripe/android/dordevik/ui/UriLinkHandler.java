/*
 * Opens links for Compose by parsing the string into a Uri. It then asks the BrowserManager for a
 * browser intent and starts that intent from the stored context.
 */
package com.stripe.android.dordevik.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.ui.platform.UriHandler;

import com.stripe.android.financialconnections.browser.BrowserManager;

public final class UriLinkHandler implements UriHandler {
    public final Context context;
    public final BrowserManager intentFactory;
    
    public UriLinkHandler(Context context, BrowserManager intentFactory) {
        super();
        this.context = context;
        this.intentFactory = intentFactory;
    }
    
    @java.lang.Override
    public final void openUri(java.lang.String uri) {
        // Uri.parse does not check the string, so malformed text still reaches the browser intent
        // factory.
        Uri parsedUri = Uri.parse(uri);
        Intent intent = intentFactory.createBrowserIntentForUrl(parsedUri);
        context.startActivity(intent);
    }
}
