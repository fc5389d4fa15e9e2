package n1

class a1_2(
    private val firstUp: k3.y_2
) {
    suspend operator fun invoke(scope: k3.c_2): k3.y_2 {
        val start = firstUp.b
        scope.viewConfiguration.b()
        // Downs arriving less than 40 ms after the first one are skipped
        val deadline = start + 40L

        var event: k3.y_2
        do {
            event = z0_2.c(scope, 3) as k3.y_2
        } while (event.b < deadline)
        return event
    }
}
