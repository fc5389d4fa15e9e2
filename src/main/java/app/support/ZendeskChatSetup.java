/*
 * Sets up Zendesk support chat. createMessagingConfig fills a messaging builder with toolbar
 * title, bot name and avatar resources and a chat engine list. configureChatUserFrom sends the
 * user's identity to Chat.INSTANCE as visitor info. The two methods share no state.
 */
package app.support;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import moin.app.R;

import tormevan.app.data.user.User;

import zendesk.chat.Chat;
import zendesk.chat.ChatEngine;
import zendesk.chat.ChatProvidersConfiguration;
import zendesk.chat.VisitorInfo;
import zendesk.classic.messaging.MessagingActivity;

/**
 * Configures the Zendesk Messaging SDK for in-app support.
 */
public final class ZendeskChatSetup {

    public static boolean configured;

    /**
     * Final and set once at class initialization, so it cannot change at run time.
     */
    public static final boolean ENABLED = !kotlin.text.StringsKt.isBlank("");

    public static String visitorKey = "";

    public static zendesk.classic.messaging.g_2.a_2 createMessagingConfig() {
        int activityFlag = MessagingActivity.h;
        zendesk.classic.messaging.g_2.a_2 builder = new zendesk.classic.messaging.g_2.a_2();
        builder.a = new ArrayList<>();
        builder.b = new ArrayList<>();
        builder.c = R.string.zui_toolbar_title;
        builder.d = R.string.zui_default_bot_name;
        builder.e = R.drawable.zui_avatar_bot_default;
        // Arrays.asList gives a fixed-size list, so any later attempt to add engines to it throws
        // UnsupportedOperationException.
        List engines = Arrays.asList(new zendesk.classic.messaging.c_2[]{ChatEngine.engine()});
        builder.b = engines;
        return builder;
    }

    /**
     * Identifies the signed-in user to Zendesk Chat by name, e-mail and phone number.
     */
    public static void configureChatUserFrom(User user) {
        // User values are passed on unchecked; null or empty fields reach the builder as they are.
        VisitorInfo.Builder builderWithPhone = VisitorInfo
                .builder()
                .withName(user.getName())
                .withEmail(user.getEmail())
                .withPhoneNumber(user.getPhone());

        // The configuration sent to Chat.INSTANCE carries only this visitor info.
        Chat.INSTANCE.setChatProvidersConfiguration(ChatProvidersConfiguration.builder().withVisitorInfo(builderWithPhone.build()).build());
    }
}
