/*
 * Converts token type codes 1 to 6 to lowercase keys or to display names, and parses display names
 * back to codes; unknown codes either throw or give the string null, depending on the method. A
 * separate mapping names the two modes LEGACY and LATEST. Two small string helpers join values,
 * and one of them writes into a caller's StringBuilder. Every method is static.
 */
package app.payment4;

public final class TokenTypes {
    /**
     * Codes 1 to 6 give card, bank_account, pii, account, cvc_update and person; other codes throw
     * a NullPointerException.
     */
    public static String typeKeyOf(int type) {
        String key;
        switch(type) {
            case 1:
                key = "card";
                break;
            case 2:
                key = "bank_account";
                break;
            case 3:
                key = "pii";
                break;
            case 4:
                key = "account";
                break;
            case 5:
                key = "cvc_update";
                break;
            case 6:
                key = "person";
                break;
            default:
                throw null;
        }

        return key;
    }
    /**
     * Plain concatenation; a null argument appears as the text null.
     */
    public static String concatStrings(String a, String b) { return a + b; }

    /**
     * Appends to the caller's builder, changing it, and returns its full contents: a builder
     * holding w= with 1.5f and 'x' returns w=1.5x.
     */
    public static String appendFloatChar(StringBuilder sb, float value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
    /**
     * Display names for codes 1 to 6; other codes throw a NullPointerException.
     */
    public static String typeNameOf(int type) {
        String name;
        switch(type) {
            case 1:
                name = "Card";
                break;
            case 2:
                name = "BankAccount";
                break;
            case 3:
                name = "Pii";
                break;
            case 4:
                name = "Account";
                break;
            case 5:
                name = "CvcUpdate";
                break;
            case 6:
                name = "Person";
                break;
            default:
                throw null;
        }

        return name;
    }

    /**
     * Unknown codes return the string null rather than throwing.
     */
    public static String typeNameOrNull(int type) {
        String name;
        switch(type) {
            case 1:
                name = "Card";
                break;
            case 2:
                name = "BankAccount";
                break;
            case 3:
                name = "Pii";
                break;
            case 4:
                name = "Account";
                break;
            case 5:
                name = "CvcUpdate";
                break;
            case 6:
                name = "Person";
                break;
            default:
                name = "null";
        }

        return name;
    }

    /**
     * 1 gives LEGACY and 2 gives LATEST; any other mode gives the string null.
     */
    public static String modeNameOf(int mode) {
        String name;
        switch(mode) {
            case 1:
                name = "LEGACY";
                break;
            case 2:
                name = "LATEST";
                break;
            default:
                name = "null";
        }

        return name;
    }

    /**
     * Exact, case-sensitive inverse of typeNameOf: Pii gives 3, while PII throws
     * IllegalArgumentException.
     */
    public static int parseTokenType(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("Card")) {
            return 1;
        }
        if (name.equals("BankAccount")) {
            return 2;
        }
        if (name.equals("Pii")) {
            return 3;
        }
        if (name.equals("Account")) {
            return 4;
        }
        if (name.equals("CvcUpdate")) {
            return 5;
        }
        if (!name.equals("Person")) {
            throw new IllegalArgumentException("No enum constant com.stripe.android.model.Token.Type.".concat(name));
        }
        return 6;
    }
}
