package pm

import lj.AuthStarter
import nm.LauncherHolder
import qo.StarterHost
import zp.a_2

internal class AuthResultMapper(
    private val viewModelProvider: a_2<LauncherHolder>
) : (StarterHost) -> AuthStarter {
    /**
     * Uses the holder's launcher when present, otherwise a host-based starter.
     */
    override fun invoke(result: StarterHost): AuthStarter =
        viewModelProvider.get().authLauncher?.let { success ->
            AuthStarter.WithLauncher(success)
        } ?: run {
            AuthStarter.WithHost(result)
        }
}
