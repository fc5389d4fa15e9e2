/*
 * Stand-in for the ID-verification SDK's screen SNSQuestionnaireFragment (vendor's SDK, renamed com.ixrevan.sns.presentation.screen.questionnary; not served by any
 * registry). The screen's UI is the vendor's; only the type is needed here.
 */
package com.ixrevan.sns.presentation.screen.questionnary

import androidx.fragment.app.Fragment

open class SNSQuestionnaireFragment : Fragment()
