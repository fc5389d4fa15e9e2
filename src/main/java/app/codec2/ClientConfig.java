/*
 * Holds a snapshot of a ClientConfigBuilder. The constructor copies six builder references and
 * always leaves extras null. Later reassignments on the builder do not reach it, but changes
 * inside shared objects do.
 */
package app.codec2;

public final class ClientConfig {
   public final ConfigSnapshot clientInfo;
   public final EventType logSettings;
   public final SessionType sessionType;
   public final Sampling sampling;
   public final Threshold threshold;
   public final ResultHolder bufferSize;
   public final Extras extras;

   public ClientConfig(ClientConfigBuilder builder) {
      this.clientInfo = builder.clientInfo;
      this.logSettings = builder.logSettings;
      this.sessionType = builder.sessionType;
      this.sampling = builder.sampling;
      this.threshold = builder.threshold;
      this.bufferSize = builder.bufferSize;
      this.extras = null;
   }
}
