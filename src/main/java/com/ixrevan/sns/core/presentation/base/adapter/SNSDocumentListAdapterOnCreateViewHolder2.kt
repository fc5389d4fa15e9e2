/*
 * Wraps the callback as a String-taking function that passes each link straight to onLinkClicked.
 */
package com.ixrevan.sns.core.presentation.base.adapter

private class SNSDocumentListAdapterOnCreateViewHolder2(
    private val callback: SNSDocumentListAdapter.Callback,
) : Function1<String, Unit> {

    override fun invoke(link: String) {
        callback.onLinkClicked(link)
    }
}
