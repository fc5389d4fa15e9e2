/*
 * Presents the held card scan sheet whenever the listener's onResult callback fires, without
 * reading any scan data.
 */
package app.payment.scan;

import com.stripe.android.stripecardscan.cardscan.CardScanSheet;

public final class CardScanSheetLauncher implements ScanListener
{
	public final CardScanSheet sheet;
	
	@Override
	public final void onResult()
	{
		this.sheet.present();
	}
	
	public CardScanSheetLauncher(CardScanSheet sheet)
	{
		this.sheet = sheet;
	}
}
