/*
 * Converts a remote FlowState into the FlowAction model by copying its scalar fields, mapping each
 * payload field in order to an action item, and converting its single section. An empty field list
 * gives an empty actions list.
 */
package com.ixrevan.sns.core.data.model.remote

import com.ixrevan.sns.core.data.model.FlowAction

internal fun FlowState.Payload.Field.toActionItem(): FlowAction.FlowActionItem {
    // The field's name becomes the item's title.
    return FlowAction.FlowActionItem(
        id = id,
        title = name,
        value = value
    )
}

internal fun FlowState.Section.toActionSection(): FlowAction.FlowActionSection {
    return FlowAction.FlowActionSection(
        id = id,
        name = name,
        description = description,
        sectionName = sectionName,
        sectionValue = value
    )
}

internal fun FlowState.toFlowAction(): FlowAction {
    return FlowAction(
        id = id,
        name = name,
        type = type,
        analyticsName = analyticsName,
        description = description,
        actions = payload.fields.map { it.toActionItem() },
        section = section.toActionSection()
    )
}
