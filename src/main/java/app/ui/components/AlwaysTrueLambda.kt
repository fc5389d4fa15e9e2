package app.ui.components

/**
 * A predicate that accepts every value change.
 */
class AlwaysTrueLambda : (DragValue) -> Boolean {
   companion object {
      val TRUE_PREDICATE = AlwaysTrueLambda()
   }

   override fun invoke(p1: DragValue) = true
}
