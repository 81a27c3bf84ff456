/*
 * Holds the data for one NF-e as plain getters and setters with no logic: identification, issuer,
 * recipient, transport, referenced notes, items, invoice with duplicates, and totals. Every String
 * field starts empty and every list starts as a new empty ArrayList, so a fresh Nfe has no nulls
 * until a setter puts one in. The list getters return the stored lists themselves, so callers fill
 * items, duplicates and references by adding to them, as Exemplo does. NFeUtil.criaININFE reads
 * this object to build its INI command, and the tests show several fields being cleaned or turned
 * into codes on the way.
 */
package garleza.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Dados de uma NF-e: identificacao, emitente, destinatario, transporte, itens, fatura e totais.
 */
public class Nfe {

    private String naturezaOperacao = "";
    private String modelo = "";
    private String serie = "";
    /**
     * The code and number are kept as strings, so any leading zeros the caller supplies survive
     * unchanged.
     */
    private String codigoNota = "";
    private String numeroNota = "";
    /**
     * Emissao and saida are plain text with no parsing here; Exemplo passes them as
     * day/month/year.
     */
    private String emissao = "";
    private String saida = "";
    private String tipo = "";
    private String finalidadeNfe = "";
    private String formaPag = "";
    /**
     * May carry punctuation. The tests set 12.345.678/0001-95 and expect CNPJ=12345678000195 in
     * the Emitente section.
     */
    private String CNPJEmitente = "";
    private String IEEmitente = "";
    private String razaoEmitente = "";
    private String fantasiaEmitente = "";
    private String foneEmitente = "";
    private String cepEmitente = "";
    private String logradouroEmitente = "";
    private String numeroEmitente = "";
    private String complementoEmitente = "";
    private String bairroEmitente = "";
    private String cidadeCodEmitente = "";
    private String cidadeEmitente = "";
    /**
     * The tests compare this with UFDestinatario to choose idDest. SP with SP gives 1, SP with RJ
     * gives 2, and a recipient UF of EX gives 3.
     */
    private String UFEmitente = "";
    /**
     * Recipient CNPJ, separate from CNPJEmitente; Exemplo stores it with its punctuation.
     */
    private String CNPJ = "";
    /**
     * Recipient IE. In the tests 123.456 comes out as indIEDest=1 followed by IE=123456, while
     * isento gives indIEDest=2 with an empty IE=. Either way IE appears only once in the section.
     * Exemplo passes ISENTO in capitals.
     */
    private String IE = "";
    private String ISUF = "";
    private String nomeRazao = "";
    /**
     * Recipient phone, which may be stored with any mask: the tests set (11) 2222-3333 and expect
     * Fone=1122223333.
     */
    private String fone = "";
    private String CEP = "";
    private String logradouro = "";
    private String numeroDestinatario = "";
    private String complemento = "";
    private String bairro = "";
    private String cidadeCod = "";
    private String cidade = "";
    /**
     * Only the pair formed with UFEmitente decides idDest, not either UF on its own.
     */
    private String UFDestinatario = "";
    /**
     * A code passed as text; Exemplo sets 0 and nothing in this class checks the value.
     */
    private String fretePorConta = "";
    /**
     * Neither Exemplo nor the tests set any transport field, so in both they stay empty strings.
     */
    private String cnpjCpfTransport = "";
    private String nomeRazaoTransport = "";
    private String IETransport = "";
    private String enderecoTransport = "";
    private String cidadeTransport = "";
    private String UFTransport = "";
    private String placaTransport = "";
    private String UFPlacaTransport = "";
    private String RNTCTransport = "";
    /**
     * In the tests these are written in list order as sections NFRef001, NFRef002 and so on.
     */
    private List<NFReferenciada> notasReferenciadas = new ArrayList<>();
    /**
     * Items in list order; the tests find their tax blocks as ICMS001, ICMS002. One item with base
     * 100 yields BaseICMS=100.0 in the Total section, written with Java's double formatting.
     */
    private List<Produto> itens = new ArrayList<>();
    /**
     * Written only inside the [Fatura] section, which the tests see only when parcelas has at
     * least one entry.
     */
    private String nFat = "";
    /**
     * vOrig and vLiq are set by the caller, not summed from the duplicates. Left at 0.0 they are
     * written as vOrig=0.0 and vLiq=0.0, next to a vDesc=0.0 that has no field in this class.
     */
    private double vOrig;
    private double vLiq;
    /**
     * In the tests, null and an empty list both leave out [Fatura]. Each entry becomes its own
     * section, Duplicata001, Duplicata002 and so on, even an entry with every field empty.
     */
    private List<Parcelas> parcelas = new ArrayList<>();
    /**
     * Entered by hand, because nothing in this class adds up the items; Exemplo sets 100 to match
     * its two items of 50.
     */
    private double valordanota;
    private String infAdFisco = "";
    private String complementodaNotaInfContribuinte = "";

    public String getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(String naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getCodigoNota() {
        return codigoNota;
    }

    public void setCodigoNota(String codigoNota) {
        this.codigoNota = codigoNota;
    }

    public String getNumeroNota() {
        return numeroNota;
    }

    public void setNumeroNota(String numeroNota) {
        this.numeroNota = numeroNota;
    }

    public String getEmissao() {
        return emissao;
    }

    public void setEmissao(String emissao) {
        this.emissao = emissao;
    }

    public String getSaida() {
        return saida;
    }

    public void setSaida(String saida) {
        this.saida = saida;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getFinalidadeNfe() {
        return finalidadeNfe;
    }

    public void setFinalidadeNfe(String finalidadeNfe) {
        this.finalidadeNfe = finalidadeNfe;
    }

    public String getFormaPag() {
        return formaPag;
    }

    public void setFormaPag(String formaPag) {
        this.formaPag = formaPag;
    }

    public String getCNPJEmitente() {
        return CNPJEmitente;
    }

    public void setCNPJEmitente(String CNPJEmitente) {
        this.CNPJEmitente = CNPJEmitente;
    }

    public String getIEEmitente() {
        return IEEmitente;
    }

    public void setIEEmitente(String IEEmitente) {
        this.IEEmitente = IEEmitente;
    }

    public String getRazaoEmitente() {
        return razaoEmitente;
    }

    public void setRazaoEmitente(String razaoEmitente) {
        this.razaoEmitente = razaoEmitente;
    }

    public String getFantasiaEmitente() {
        return fantasiaEmitente;
    }

    public void setFantasiaEmitente(String fantasiaEmitente) {
        this.fantasiaEmitente = fantasiaEmitente;
    }

    public String getFoneEmitente() {
        return foneEmitente;
    }

    public void setFoneEmitente(String foneEmitente) {
        this.foneEmitente = foneEmitente;
    }

    public String getCepEmitente() {
        return cepEmitente;
    }

    public void setCepEmitente(String cepEmitente) {
        this.cepEmitente = cepEmitente;
    }

    public String getLogradouroEmitente() {
        return logradouroEmitente;
    }

    public void setLogradouroEmitente(String logradouroEmitente) {
        this.logradouroEmitente = logradouroEmitente;
    }

    public String getNumeroEmitente() {
        return numeroEmitente;
    }

    public void setNumeroEmitente(String numeroEmitente) {
        this.numeroEmitente = numeroEmitente;
    }

    public String getComplementoEmitente() {
        return complementoEmitente;
    }

    public void setComplementoEmitente(String complementoEmitente) {
        this.complementoEmitente = complementoEmitente;
    }

    public String getBairroEmitente() {
        return bairroEmitente;
    }

    public void setBairroEmitente(String bairroEmitente) {
        this.bairroEmitente = bairroEmitente;
    }

    public String getCidadeCodEmitente() {
        return cidadeCodEmitente;
    }

    public void setCidadeCodEmitente(String cidadeCodEmitente) {
        this.cidadeCodEmitente = cidadeCodEmitente;
    }

    public String getCidadeEmitente() {
        return cidadeEmitente;
    }

    public void setCidadeEmitente(String cidadeEmitente) {
        this.cidadeEmitente = cidadeEmitente;
    }

    public String getUFEmitente() {
        return UFEmitente;
    }

    public void setUFEmitente(String UFEmitente) {
        this.UFEmitente = UFEmitente;
    }

    public String getCNPJ() {
        return CNPJ;
    }

    public void setCNPJ(String CNPJ) {
        this.CNPJ = CNPJ;
    }

    public String getIE() {
        return IE;
    }

    public void setIE(String IE) {
        this.IE = IE;
    }

    public String getISUF() {
        return ISUF;
    }

    public void setISUF(String ISUF) {
        this.ISUF = ISUF;
    }

    public String getNomeRazao() {
        return nomeRazao;
    }

    public void setNomeRazao(String nomeRazao) {
        this.nomeRazao = nomeRazao;
    }

    public String getFone() {
        return fone;
    }

    public void setFone(String fone) {
        this.fone = fone;
    }

    public String getCEP() {
        return CEP;
    }

    public void setCEP(String CEP) {
        this.CEP = CEP;
    }

    public String getLogradouro() {
        return logradouro;
    }

    public void setLogradouro(String logradouro) {
        this.logradouro = logradouro;
    }

    public String getNumeroDestinatario() {
        return numeroDestinatario;
    }

    public void setNumeroDestinatario(String numeroDestinatario) {
        this.numeroDestinatario = numeroDestinatario;
    }

    public String getComplemento() {
        return complemento;
    }

    public void setComplemento(String complemento) {
        this.complemento = complemento;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public String getCidadeCod() {
        return cidadeCod;
    }

    public void setCidadeCod(String cidadeCod) {
        this.cidadeCod = cidadeCod;
    }

    public String getCidade() {
        return cidade;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    public String getUFDestinatario() {
        return UFDestinatario;
    }

    public void setUFDestinatario(String UFDestinatario) {
        this.UFDestinatario = UFDestinatario;
    }

    public String getFretePorConta() {
        return fretePorConta;
    }

    public void setFretePorConta(String fretePorConta) {
        this.fretePorConta = fretePorConta;
    }

    public String getCnpjCpfTransport() {
        return cnpjCpfTransport;
    }

    public void setCnpjCpfTransport(String cnpjCpfTransport) {
        this.cnpjCpfTransport = cnpjCpfTransport;
    }

    public String getNomeRazaoTransport() {
        return nomeRazaoTransport;
    }

    public void setNomeRazaoTransport(String nomeRazaoTransport) {
        this.nomeRazaoTransport = nomeRazaoTransport;
    }

    public String getIETransport() {
        return IETransport;
    }

    public void setIETransport(String IETransport) {
        this.IETransport = IETransport;
    }

    public String getEnderecoTransport() {
        return enderecoTransport;
    }

    public void setEnderecoTransport(String enderecoTransport) {
        this.enderecoTransport = enderecoTransport;
    }

    public String getCidadeTransport() {
        return cidadeTransport;
    }

    public void setCidadeTransport(String cidadeTransport) {
        this.cidadeTransport = cidadeTransport;
    }

    public String getUFTransport() {
        return UFTransport;
    }

    public void setUFTransport(String UFTransport) {
        this.UFTransport = UFTransport;
    }

    public String getPlacaTransport() {
        return placaTransport;
    }

    public void setPlacaTransport(String placaTransport) {
        this.placaTransport = placaTransport;
    }

    public String getUFPlacaTransport() {
        return UFPlacaTransport;
    }

    public void setUFPlacaTransport(String UFPlacaTransport) {
        this.UFPlacaTransport = UFPlacaTransport;
    }

    public String getRNTCTransport() {
        return RNTCTransport;
    }

    public void setRNTCTransport(String RNTCTransport) {
        this.RNTCTransport = RNTCTransport;
    }

    /**
     * Returns the stored list itself, so add calls change this Nfe directly.
     */
    public List<NFReferenciada> getNotasReferenciadas() {
        return notasReferenciadas;
    }

    /**
     * Keeps the given reference, so later changes to that list show up in this Nfe.
     */
    public void setNotasReferenciadas(List<NFReferenciada> notasReferenciadas) {
        this.notasReferenciadas = notasReferenciadas;
    }

    /**
     * Same live list as the field; the test helper nota adds its item through this getter.
     */
    public List<Produto> getItens() {
        return itens;
    }

    public void setItens(List<Produto> itens) {
        this.itens = itens;
    }

    public String getnFat() {
        return nFat;
    }

    public void setnFat(String nFat) {
        this.nFat = nFat;
    }

    public double getvOrig() {
        return vOrig;
    }

    public void setvOrig(double vOrig) {
        this.vOrig = vOrig;
    }

    public double getvLiq() {
        return vLiq;
    }

    public void setvLiq(double vLiq) {
        this.vLiq = vLiq;
    }

    public List<Parcelas> getParcelas() {
        return parcelas;
    }

    /**
     * Accepts null, which criaININFE tolerates in the tests. After that, getParcelas().add throws
     * NullPointerException until a list is set again.
     */
    public void setParcelas(List<Parcelas> parcelas) {
        this.parcelas = parcelas;
    }

    public double getValordanota() {
        return valordanota;
    }

    public void setValordanota(double valordanota) {
        this.valordanota = valordanota;
    }

    public String getInfAdFisco() {
        return infAdFisco;
    }

    public void setInfAdFisco(String infAdFisco) {
        this.infAdFisco = infAdFisco;
    }

    public String getComplementodaNotaInfContribuinte() {
        return complementodaNotaInfContribuinte;
    }

    public void setComplementodaNotaInfContribuinte(String complementodaNotaInfContribuinte) {
        this.complementodaNotaInfContribuinte = complementodaNotaInfContribuinte;
    }
}
