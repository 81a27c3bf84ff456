/*
 * Holds one NF-e line item as a plain bean: product identification, quantity, unit price, total
 * and discount, then ICMS, ICMS-ST, PIS and COFINS fields. No setter derives one value from
 * another, so the caller must keep the amounts consistent. Exemplo, for instance, sets the total
 * to quantity times price and the ICMS value to base times 0.12 itself. String fields start empty
 * and numbers start at 0.0.
 */
package garleza.model;

/**
 * Item da NF-e, com os valores de ICMS, PIS e COFINS.
 */
public class Produto {

    /**
     * CFOP, NCM, CST and the other codes are held as text and are not checked here.
     */
    private String cFOP = "";
    private String codProduto = "";
    private String descProduto = "";
    private String nCM = "";
    private String cEST = "";
    private String unidade = "";
    /**
     * Quantity and price are doubles, so fractional quantities are allowed. Products such as 0.1 ×
     * 3 carry binary rounding, giving 0.30000000000000004.
     */
    private double qtdProduto;
    private double precoProduto;
    /**
     * Not derived from qtdProduto and precoProduto; Exemplo passes 100 × 0.5 = 50. The tests also
     * compare it with valorBase to decide whether pRedBC is written.
     */
    private double totalProduto;
    /**
     * Stays 0.0 unless set; nothing in this class subtracts it from totalProduto.
     */
    private double descontoProduto;
    private String infAdProd = "";
    private double totalAproxImp;
    private String cST = "";
    /**
     * ICMS base. In the tests, total 300 with base 200 gives pRedBC=33.33, while total 100 with
     * base 100 writes no pRedBC line at all.
     */
    private double valorBase;
    /**
     * Rate as a percent. Exemplo stores 12 here but computes valor with 0.12, so base 50 gives 6.
     */
    private double aliquota;
    /**
     * ICMS value, set by the caller rather than computed from valorBase and aliquota.
     */
    private double valor;
    /**
     * ICMS-ST fields. Neither Exemplo nor the tests set them, so there they stay empty or 0.0.
     */
    private String modBCICMSST = "";
    private double pMVAST;
    private double pRedBCST;
    private double vBCST;
    private double pICMSST;
    private double vICMSST;
    /**
     * PIS and COFINS each have a CST string and four numbers, all set independently of each other;
     * neither Exemplo nor the tests fill them.
     */
    private String cSTPIS = "";
    private double vBCPIS;
    private double pPIS;
    private double vAliqProdPIS;
    private double vPIS;
    private String cSTCOFINS = "";
    private double vBCCOFINS;
    private double pCOFINS;
    private double vAliqProdCOFINS;
    private double vCOFINS;

    public String getcFOP() {
        return cFOP;
    }

    public void setcFOP(String cFOP) {
        this.cFOP = cFOP;
    }

    public String getCodProduto() {
        return codProduto;
    }

    public void setCodProduto(String codProduto) {
        this.codProduto = codProduto;
    }

    public String getDescProduto() {
        return descProduto;
    }

    public void setDescProduto(String descProduto) {
        this.descProduto = descProduto;
    }

    public String getnCM() {
        return nCM;
    }

    public void setnCM(String nCM) {
        this.nCM = nCM;
    }

    public String getcEST() {
        return cEST;
    }

    public void setcEST(String cEST) {
        this.cEST = cEST;
    }

    public String getUnidade() {
        return unidade;
    }

    public void setUnidade(String unidade) {
        this.unidade = unidade;
    }

    public double getQtdProduto() {
        return qtdProduto;
    }

    public void setQtdProduto(double qtdProduto) {
        this.qtdProduto = qtdProduto;
    }

    public double getPrecoProduto() {
        return precoProduto;
    }

    public void setPrecoProduto(double precoProduto) {
        this.precoProduto = precoProduto;
    }

    public double getTotalProduto() {
        return totalProduto;
    }

    public void setTotalProduto(double totalProduto) {
        this.totalProduto = totalProduto;
    }

    public double getDescontoProduto() {
        return descontoProduto;
    }

    public void setDescontoProduto(double descontoProduto) {
        this.descontoProduto = descontoProduto;
    }

    public String getInfAdProd() {
        return infAdProd;
    }

    public void setInfAdProd(String infAdProd) {
        this.infAdProd = infAdProd;
    }

    public double getTotalAproxImp() {
        return totalAproxImp;
    }

    public void setTotalAproxImp(double totalAproxImp) {
        this.totalAproxImp = totalAproxImp;
    }

    public String getcST() {
        return cST;
    }

    public void setcST(String cST) {
        this.cST = cST;
    }

    public double getValorBase() {
        return valorBase;
    }

    public void setValorBase(double valorBase) {
        this.valorBase = valorBase;
    }

    public double getAliquota() {
        return aliquota;
    }

    public void setAliquota(double aliquota) {
        this.aliquota = aliquota;
    }

    public double getValor() {
        return valor;
    }

    public void setValor(double valor) {
        this.valor = valor;
    }

    public String getModBCICMSST() {
        return modBCICMSST;
    }

    public void setModBCICMSST(String modBCICMSST) {
        this.modBCICMSST = modBCICMSST;
    }

    public double getpMVAST() {
        return pMVAST;
    }

    public void setpMVAST(double pMVAST) {
        this.pMVAST = pMVAST;
    }

    public double getpRedBCST() {
        return pRedBCST;
    }

    public void setpRedBCST(double pRedBCST) {
        this.pRedBCST = pRedBCST;
    }

    public double getvBCST() {
        return vBCST;
    }

    public void setvBCST(double vBCST) {
        this.vBCST = vBCST;
    }

    public double getpICMSST() {
        return pICMSST;
    }

    public void setpICMSST(double pICMSST) {
        this.pICMSST = pICMSST;
    }

    public double getvICMSST() {
        return vICMSST;
    }

    public void setvICMSST(double vICMSST) {
        this.vICMSST = vICMSST;
    }

    public String getcSTPIS() {
        return cSTPIS;
    }

    public void setcSTPIS(String cSTPIS) {
        this.cSTPIS = cSTPIS;
    }

    public double getvBCPIS() {
        return vBCPIS;
    }

    public void setvBCPIS(double vBCPIS) {
        this.vBCPIS = vBCPIS;
    }

    public double getpPIS() {
        return pPIS;
    }

    public void setpPIS(double pPIS) {
        this.pPIS = pPIS;
    }

    public double getvAliqProdPIS() {
        return vAliqProdPIS;
    }

    public void setvAliqProdPIS(double vAliqProdPIS) {
        this.vAliqProdPIS = vAliqProdPIS;
    }

    public double getvPIS() {
        return vPIS;
    }

    public void setvPIS(double vPIS) {
        this.vPIS = vPIS;
    }

    public String getcSTCOFINS() {
        return cSTCOFINS;
    }

    public void setcSTCOFINS(String cSTCOFINS) {
        this.cSTCOFINS = cSTCOFINS;
    }

    public double getvBCCOFINS() {
        return vBCCOFINS;
    }

    public void setvBCCOFINS(double vBCCOFINS) {
        this.vBCCOFINS = vBCCOFINS;
    }

    public double getpCOFINS() {
        return pCOFINS;
    }

    public void setpCOFINS(double pCOFINS) {
        this.pCOFINS = pCOFINS;
    }

    public double getvAliqProdCOFINS() {
        return vAliqProdCOFINS;
    }

    public void setvAliqProdCOFINS(double vAliqProdCOFINS) {
        this.vAliqProdCOFINS = vAliqProdCOFINS;
    }

    public double getvCOFINS() {
        return vCOFINS;
    }

    public void setvCOFINS(double vCOFINS) {
        this.vCOFINS = vCOFINS;
    }
}
