// Stand-in for the CloudPayments card SDK, for local builds and tests: the card number check (Luhn) and the card
// cryptogram, here Base64 of the UTF-8 packet "CP1;<number digits>;<MMYY>;<cvv>;<publicId>" that the
// replacement server reads.
package ru.cloudpayments.sdk.card;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class Card {
  private Card() {
  }

  public static boolean isValidNumber(String number) {
    String digits = digits(number);
    if (digits.length() < 12 || digits.length() > 19) return false;
    int sum = 0;
    for (int i = 0; i < digits.length(); i++) {
      int digit = digits.charAt(digits.length() - 1 - i) - '0';
      if (i % 2 == 1) digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
      sum += digit;
    }
    return sum % 10 == 0;
  }

  /** Null when the number, the expiry date (MMYY), the cvv or the public id is not valid. */
  public static String cardCryptogram(String cardNumber, String expDate, String cvv, String publicId) {
    String expiry = digits(expDate);
    if (!isValidNumber(cardNumber) || !expiry.matches("(0[1-9]|1[0-2])\\d\\d") || cvv == null
        || !cvv.matches("\\d{3,4}") || publicId == null || publicId.isEmpty()) {
      return null;
    }
    String packet = "CP1;" + digits(cardNumber) + ";" + expiry + ";" + cvv + ";" + publicId;
    return Base64.getEncoder().encodeToString(packet.getBytes(StandardCharsets.UTF_8));
  }

  static String digits(String text) {
    return text == null ? "" : text.replaceAll("\\D", "");
  }
}
