/*
 * Holds one note referenced by an Nfe, either by its key in refNFe or by the separate fields
 * below. Every field starts as an empty string, so fields that are never set do not read as null.
 */
package garleza.model;

/**
 * Nota fiscal referenciada pela NF-e: pela chave (refNFe) ou pelos dados de uma NF modelo 1.
 */
public class NFReferenciada {

    /**
     * In the tests an entry with a key is written as Tipo=NFe. An entry with only nNF set is
     * written as Tipo=NF, with refNFe still present but empty.
     */
    private String refNFe = "";
    private String cUF = "";
    private String AAMM = "";
    private String CNPJ = "";
    private String mod = "";
    private String serie = "";
    private String nNF = "";

    public String getRefNFe() {
        return refNFe;
    }

    public void setRefNFe(String refNFe) {
        this.refNFe = refNFe;
    }

    public String getcUF() {
        return cUF;
    }

    public void setcUF(String cUF) {
        this.cUF = cUF;
    }

    public String getAAMM() {
        return AAMM;
    }

    public void setAAMM(String AAMM) {
        this.AAMM = AAMM;
    }

    public String getCNPJ() {
        return CNPJ;
    }

    public void setCNPJ(String CNPJ) {
        this.CNPJ = CNPJ;
    }

    public String getMod() {
        return mod;
    }

    public void setMod(String mod) {
        this.mod = mod;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getnNF() {
        return nNF;
    }

    public void setnNF(String nNF) {
        this.nNF = nNF;
    }
}
