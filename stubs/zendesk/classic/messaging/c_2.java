/* Stand-in for the Zendesk classic messaging UI (zendesk.classic.messaging), which no registry serves; the names are those the app code uses (g_2.a_2 is the messaging activity builder, c_2 a chat engine). Only the members the app calls. */
package zendesk.classic.messaging;

public interface c_2 {
}
