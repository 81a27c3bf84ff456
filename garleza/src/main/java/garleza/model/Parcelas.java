/*
 * Holds one invoice duplicate: number and due date as text, amount as a double. The tests show
 * that even a blank entry gets its own Duplicata section.
 */
package garleza.model;

/**
 * Duplicata (parcela) da fatura da NF-e.
 */
public class Parcelas {

    private String nDup = "";
    private String dVenc = "";
    private double vDup;

    public String getnDup() {
        return nDup;
    }

    public void setnDup(String nDup) {
        this.nDup = nDup;
    }

    public String getdVenc() {
        return dVenc;
    }

    public void setdVenc(String dVenc) {
        this.dVenc = dVenc;
    }

    public double getvDup() {
        return vDup;
    }

    public void setvDup(double vDup) {
        this.vDup = vDup;
    }
}
