/*
 * Feeds codes from the auth repository's SMS flow into the view model. Each six-character value
 * replaces the entered code inside a mutable snapshot, and verification starts right after.
 */
package phoneconfirmation

import androidx.compose.runtime.snapshots.Snapshot

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.flow.FlowCollector

import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel

public class ObserveSmsCodeAction(
  private val viewModel: PhoneConfirmationViewModel,
) {
  /**
   * Suspends while the SMS flow is being collected, handing every emitted value to the collector.
   */
  public suspend operator fun CoroutineScope.invoke(): Nothing {
    viewModel.authRepository.smsFlow.collect(SmsCodeCollector(viewModel))
  }

  internal class SmsCodeCollector(
    private val viewModel: PhoneConfirmationViewModel,
  ) : FlowCollector<String> {
    public override suspend fun emit(value: String) {
      // A complete six-character code is filled in and verified right away
      if (value.length == 6) {
        // The snapshot applies the new code when the block exits, before verifySmsCode runs.
        Snapshot.withMutableSnapshot {
          viewModel._smsCode = value.toMutableList()
        }
        viewModel.verifySmsCode()
      }
    }
  }
}
