package dordevik.analytics;

import metadata.EventMetadata;

public interface ResultHandler {
    /**
     * Only a completed result carries event metadata. A cancel does not.
     */
    void handleResult(com.stripe.android.dordevik.a_2.a_3 dordeVikSheetResult, EventMetadata dordeVikEventMetadata);
    void handleCancel(com.stripe.android.dordevik.a_2.a_3 dordeVikSheetResult);
}
