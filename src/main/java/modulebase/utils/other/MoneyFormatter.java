package modulebase.utils.other;

import java.math.BigDecimal;

public class MoneyFormatter {

    /** Fen to yuan with 2 decimals: 1250 gives "12.50". */
    public static String format(long fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }
}
