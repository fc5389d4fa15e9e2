/*
 * Stand-in for the ID-verification SDK's step state (vendor's core.widget, renamed com.ixrevan.sns;
 * the SDK is not served by any registry): how a document row shows its status.
 */
package com.ixrevan.sns.core.widget

enum class SNSStepState {
    INIT,
    PROCESSING,
    PENDING,
    APPROVED,
    REJECTED,
}
