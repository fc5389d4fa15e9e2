/*
 * Plain mutable holder for request fields; RequestDispatcher fills most of them before the request
 * is dispatched.
 */
package app.serial;

public final class RequestInfo {
  public String clientId;
  public String clientVersion;
  public String deviceId;
  public Boolean enabled;
  public ImmutableList locales;
  public Integer maxEntries;
  public String model;
  public Boolean prettyJson;
  public Integer sampleRate;
  public String sessionId;
  public Boolean stripComments;
}
