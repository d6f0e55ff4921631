// Stand-in for the CloudPayments card SDK, for local builds and tests: the card type from the first digits.
package ru.cloudpayments.sdk.card;

public enum CardType {
  UNKNOWN, VISA, MASTER_CARD, MAESTRO, MIR;

  public static CardType getType(String number) {
    String digits = Card.digits(number);
    int two = prefix(digits, 2);
    int four = prefix(digits, 4);
    if (digits.startsWith("4")) return VISA;
    if (four >= 2200 && four <= 2204) return MIR;
    if (two >= 51 && two <= 55 || four >= 2221 && four <= 2720) return MASTER_CARD;
    if (two == 50 || two >= 56 && two <= 58 || two == 63 || two == 67) return MAESTRO;
    return UNKNOWN;
  }

  private static int prefix(String digits, int length) {
    return digits.length() < length ? -1 : Integer.parseInt(digits.substring(0, length));
  }
}
