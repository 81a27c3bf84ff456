/*
 * Holds, as strings, the fields NFeUtil.criaRetorno pulls from one monitor answer. Fields start
 * null rather than empty, so a key missing from the answer reads back as null. The status, XML and
 * send calls leave such an object in the static NFeUtil.retorno.
 */
package garleza.model;

/**
 * Resposta do ACBr Monitor lida por NFeUtil.criaRetorno.
 */
public class Retorno {

    /**
     * Read from CStat. When one answer has CStat=103 under [Envio] and CStat=100 under [NFe1], the
     * tests get 100.
     */
    private String cStat;
    /**
     * Read from XMotivo or xMotivo. When both appear with the lower-case one first, the tests get
     * the capitalised value.
     */
    private String motivo;
    private String numeroRecibo;
    private String dataHoraRecibo;
    private String dataHoraEvento;
    private String chave;
    /**
     * Read from NProt or nProt, following the same rule as motivo in the tests.
     */
    private String numeroProtocolo;
    private String digVal;
    private String ok;
    private String textoCompleto;

    public String getcStat() {
        return cStat;
    }

    public void setcStat(String cStat) {
        this.cStat = cStat;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public String getNumeroRecibo() {
        return numeroRecibo;
    }

    public void setNumeroRecibo(String numeroRecibo) {
        this.numeroRecibo = numeroRecibo;
    }

    public String getDataHoraRecibo() {
        return dataHoraRecibo;
    }

    public void setDataHoraRecibo(String dataHoraRecibo) {
        this.dataHoraRecibo = dataHoraRecibo;
    }

    public String getDataHoraEvento() {
        return dataHoraEvento;
    }

    public void setDataHoraEvento(String dataHoraEvento) {
        this.dataHoraEvento = dataHoraEvento;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public String getNumeroProtocolo() {
        return numeroProtocolo;
    }

    public void setNumeroProtocolo(String numeroProtocolo) {
        this.numeroProtocolo = numeroProtocolo;
    }

    public String getDigVal() {
        return digVal;
    }

    public void setDigVal(String digVal) {
        this.digVal = digVal;
    }

    public String getOk() {
        return ok;
    }

    public void setOk(String ok) {
        this.ok = ok;
    }

    public String getTextoCompleto() {
        return textoCompleto;
    }

    public void setTextoCompleto(String textoCompleto) {
        this.textoCompleto = textoCompleto;
    }
}
