package garleza.model;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Util {

    /**
     * Arredonda para duas casas decimais, por exemplo 20.456 para 20.46.
     */
    public static double arredondaDouble(double valor) {
        return BigDecimal.valueOf(valor).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
