/*
 * checkBankCard strips spaces and checks the length and the digits. It then recomputes the check
 * digit from all but the last digit and compares the two. The result is inverted: true means the
 * number fails.
 */
package per.sue.gear2.utils.bank;

/**
 * Checks the form of a bank card number with the Luhn check digit.
 */
public class CheckBankCard {

    /**
     * True when the number is NOT a well-formed card number: not 12 to 19 digits (spaces are
     * ignored), or its last digit is not the Luhn check digit of the others. The form check in
     * FinanceBankCardUpateActivity rejects the number when this returns true.
     */
    public static boolean checkBankCard(String cardId) {
        if (cardId == null) {
            return true;
        }
        String digits = cardId.replace(" ", "");
        // Any non-digit, such as a dash, also fails this match.
        if (!digits.matches("\\d{12,19}")) {
            return true;
        }
        char checkCode = getBankCardCheckCode(digits.substring(0, digits.length() - 1));
        return digits.charAt(digits.length() - 1) != checkCode;
    }

    /**
     * The Luhn check digit for the given digits (the card number without its last digit).
     * From the right, every other digit starting with the rightmost is doubled (less 9 when
     * over 9); the check digit makes the sum a multiple of ten.
     */
    private static char getBankCardCheckCode(String nonCheckCodeCardId) {
        int sum = 0;
        // The rightmost digit here is the one next to the check digit, so doubling starts at once.
        boolean doubled = true;
        for (int i = nonCheckCodeCardId.length() - 1; i >= 0; i--) {
            int digit = nonCheckCodeCardId.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        // Example: 7992739871 sums to 67, giving (10 - 7) % 10 = 3. The outer % 10 turns a sum
        // ending in 0 into check digit 0 rather than 10.
        return (char) ('0' + (10 - sum % 10) % 10);
    }
}
