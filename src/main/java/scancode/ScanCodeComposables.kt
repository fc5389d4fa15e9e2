package scancode

import q2.a_2

/**
 * Wraps the scan route content in a composable lambda; the integer is its fixed group key.
 */
val scanCodeLambda = a_2(982336094, ScanCodeContentLambda, false)
