/*
 * Drives an external program through a pair of files. A command string is written to the input
 * file, and the output file is then polled until a response appears. That response is returned as
 * text and also parsed into a Retorno kept in the static retorno field. criaININFE renders an Nfe,
 * with its items, referenced notes and installments, as INI-style text wrapped in a command call,
 * which criarXml and criarEnviar send through criarComando. Both paths must be set through their
 * setters before any command is sent, since the File fields start as empty paths.
 */
package garleza.control;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Properties;

import garleza.model.NFReferenciada;
import garleza.model.Nfe;
import garleza.model.Parcelas;
import garleza.model.Produto;
import garleza.model.Retorno;
import garleza.model.Util;

public class NFeUtil {

    
    /**
     * Parsed form of the most recent response, overwritten by every criarComando call, failed ones
     * included, and shared by all instances.
     */
    public static Retorno retorno;

    /**
     * Response file polled by LerSaida; it starts as an empty path until setCaminhoSaidaACBR is
     * called.
     */
    private File saida = new File("");
    /**
     * Command file written by criarComando; it starts as an empty path until setCaminhoEntradaACBR
     * is called.
     */
    private File entrada = new File("");
    private String caminhoEntradaACBR = "";
    private String caminhoSaidaACBR = "";

    /**
     * @return the caminhoEntradaACBR
     */
    public String getCaminhoEntradaACBR() {
        return caminhoEntradaACBR;
    }

    /**
     * @param caminhoEntradaACBR the caminhoEntradaACBR to set
     */
    public void setCaminhoEntradaACBR(String caminhoEntradaACBR) {
        this.caminhoEntradaACBR = caminhoEntradaACBR;
        // The File is rebuilt here so later commands go to the new path.
        entrada = new File(this.caminhoEntradaACBR);
    }

    /**
     * @return the caminhoSaidaACBR
     */
    public String getCaminhoSaidaACBR() {
        return caminhoSaidaACBR;
    }

    /**
     * @param caminhoSaidaACBR the caminhoSaidaACBR to set
     */
    public void setCaminhoSaidaACBR(String caminhoSaidaACBR) {
        this.caminhoSaidaACBR = caminhoSaidaACBR;
        // The File is rebuilt here so LerSaida polls the new path from the next command on.
        saida = new File(this.caminhoSaidaACBR);
    }

    /**
     * Polls the response file for up to 40 attempts, sleeping 500 ms before each, so it waits at
     * most about 20 seconds. On a successful read the file's lines are returned with newlines
     * kept. When no attempt succeeds, the message set by the last failed attempt is returned, not
     * an empty string.
     */
    public String LerSaida() throws InterruptedException {
        String texto = "";
        int i = 0;
        while (i < 40) {
            Thread.sleep(500);
            // canRead is false while the response file does not exist yet, and that counts as one
            // failed attempt.
            if (saida.canRead()) {
                // Read as ISO-8859-1, so each response byte maps to exactly one character.
                try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(saida.getPath()),
                            "ISO-8859-1"))) {


                    // ready() is checked before each readLine, so reading stops once the buffered
                    // content is used up; readLine drops line ends, so a newline is added back to
                    // each line.
                    while (br.ready()) {
                        texto = texto + (br.readLine() + "\n");
                        // Reading any line marks success: setting i to 40 ends the outer loop
                        // after this pass and triggers the delete below.
                        i = 40;
                    }
                    // The response file is deleted only after a successful read, so the next
                    // command cannot pick up a stale answer. It is closed first, as some systems
                    // cannot delete an open file.
                    if (i == 40) {
                        br.close();
                        saida.delete();
                    } else {
                        // An empty file counts as one attempt too.
                        i++;
                    }

                } catch (IOException ioe) {
                    // A read error counts as one attempt and replaces the text with the error
                    // message.
                    ioe.printStackTrace();
                    i++;
                    texto = "Ocorreu um erro ao ler o comando de saida \n " + ioe.toString();
                }
            } else {
                i++;
                // If no later attempt reads the file, this message becomes the result.
                texto = "Erro ao ler comando. Verifique o caminho de Saída!\n ";
            }
        }
        return texto;
    }

    /**
     * Overwrites the command file with the given text, then blocks in LerSaida until a response
     * arrives or polling gives up. Interruption and missing-path errors become message text
     * instead of being thrown. Other IO errors from the writer propagate to the caller before the
     * static retorno is touched.
     */
    public String criarComando(String comando) throws IOException {
        String retorno = "";
        try {
            // FileWriter truncates any previous command, and the writer is closed before polling
            // so its whole content is flushed to disk.
            FileWriter arq = new FileWriter(entrada);
            arq.write(comando);
            arq.close();
            retorno = LerSaida();
        } catch (InterruptedException ex) {
            retorno = "Ocorreu um erro ao criar o comando de entrada \n " + ex.toString();
        } catch (FileNotFoundException fe) {
            retorno = "Ocorreu um erro ao criar o comando de entrada \n " + fe.toString();
        }
        // This parse runs even when the text is an error message, so such a Retorno has mostly
        // null fields while its full text holds the error.
        NFeUtil.retorno = criaRetorno(retorno);
        return retorno;
    }

    /**
     * Treats the response as Java properties text: its key=value lines are loaded and the known
     * keys are copied into a Retorno. A missing key leaves its field null. XMotivo falls back to
     * xMotivo, and NProt falls back to nProt.
     */
    public Retorno criaRetorno(String texto) {
        // Properties.load treats a backslash as an escape and drops it, so a value a\b would load
        // as ab; doubling every backslash keeps it literal.
        String textoProps = texto.replace("\\", "\\\\");
        Retorno r = new Retorno();

        Properties props = new Properties();
        try {
            // Input comes from an in-memory string, so the empty IOException catch is not expected
            // to run; whatever was loaded before an error is still used.
            props.load(new StringReader(textoProps));
        } catch (IOException e) {
        }
        if (props.containsKey("XMotivo")) {
            r.setMotivo(props.getProperty("XMotivo"));
        }else{
            r.setMotivo(props.getProperty("xMotivo"));
        }
        r.setcStat(props.getProperty("CStat"));
        r.setNumeroRecibo(props.getProperty("NRec"));
        r.setDataHoraRecibo(props.getProperty("DhRecbto"));
        r.setDataHoraEvento(props.getProperty("dhRegEvento"));
        r.setChave(props.getProperty("ChNFe"));
        r.setNumeroProtocolo(props.getProperty("NProt"));
        if(r.getNumeroProtocolo() == null){
            r.setNumeroProtocolo(props.getProperty("nProt"));
        }
        r.setDigVal(props.getProperty("DigVal"));
        r.setOk(props.getProperty("OK"));
        r.setTextoCompleto(texto);
        return r;
    }

    /**
     * Sends the status command and returns only the text between the first ':' and the first '['.
     * If ':' is missing, indexOf gives -1 and the text starts at 0. If '[' is missing or comes
     * before ':', substring throws, and the generic catch returns the full response unchanged.
     */
    public String consultaDisponibilidadeResumido() {
        String retorno = "";
        try {
            retorno = criarComando("NFe.StatusServico");
            int i = retorno.indexOf(":");
            int j = retorno.indexOf("[");
            retorno = retorno.substring(i + 1, j);
            return retorno;
        } catch (IOException ex) {
            return ex.toString();
        } catch (Exception e) {
            return retorno;
        }
    }

    /**
     * Same status command as above, but the whole response text is returned.
     */
    public String consultaDisponibilidadeCompleto() {
        try {
            return criarComando("NFe.StatusServico");
        } catch (IOException ex) {
            return ex.toString();
        }
    }

    /**
     * Success here is judged only by whether the response contains OK anywhere.
     */
    public String criarEnviar(Nfe nfe) {
        try {
            String comando = criaININFE(nfe, "NFe.CriarEnviarNFe");
            // criaININFE ends with a quote followed by ')'; dropping that last ')' and appending
            // ',1,1,1,1)' passes four more arguments after the quoted note.
            comando = comando.substring(0, comando.length() - 1) + ",1,1,1,1)";
            String retorno = criarComando(comando);
            if (retorno.contains("OK")) {
                return "NFe Enviada com sucesso\n" + retorno;
            } else {
                return "Problemas ao gerar Xml\n" + retorno;
            }
        } catch (IOException ex) {
            return ex.toString();
        }
    }

    /**
     * Builds one command string: the given command name, '(', the note as a quoted block of INI
     * sections, then a closing quote and ')'. The sections come in a fixed order: identification,
     * issuer, recipient and carrier, then referenced notes, then Produto, ICMS, PIS and COFINS
     * sections for each item, then invoice, installments, totals and additional data. The totals
     * are summed from the items during the loop, except ValorNota, which comes from the note. A
     * null string given to removeEnter or removeCaracterEspecial throws NullPointerException.
     */
    public String criaININFE(Nfe nfe, String inicio) {
        double valorBase = 0;
        double valorIcms = 0;
        double valorProduto = 0;
        double valorDesconto = 0;
        double valorBaseIcmsST = 0;
        double valorIcmsST = 0;
        double totalAproxImp = 0;
        // idDest is 3 when the recipient state is EX, 1 when it equals the issuer's state, and 2
        // otherwise; for example, issuer SP with recipient RJ gives 2.
        String comando = inicio
                + "("
                + "\"[Identificacao]"
                + "\nNaturezaOperacao="+removeEnter(nfe.getNaturezaOperacao())
                + "\nModelo=" + nfe.getModelo()
                + "\nSerie=" + nfe.getSerie()
                + "\nCodigo=" + nfe.getCodigoNota()
                + "\nNumero=" + nfe.getNumeroNota()
                + "\nEmissao=" + nfe.getEmissao()
                + "\nidDest="+(nfe.getUFDestinatario().equals("EX")?3:
                                (nfe.getUFDestinatario().equals(nfe.getUFEmitente())?1:2))
                + "\nSaida=" + nfe.getSaida()
                + "\nTipo=" + nfe.getTipo()
                + "\nfinNFe=" + nfe.getFinalidadeNfe()
                + "\nverProc=" + "SAA ERP"
                + "\nindPag=" + nfe.getFormaPag()
                + "\n[Emitente]"
                + "\nCNPJ=" + removeCaracterEspecial(nfe.getCNPJEmitente())
                + "\nIE=" + removeCaracterEspecial(nfe.getIEEmitente())
                + "\nRazao=" + nfe.getRazaoEmitente()
                + "\nFantasia=" + nfe.getFantasiaEmitente()
                + "\nFone=" + removeCaracterEspecial(nfe.getFoneEmitente())
                + "\nCEP=" + removeCaracterEspecial(nfe.getCepEmitente())
                + "\nLogradouro=" + nfe.getLogradouroEmitente()
                + "\nNumero=" + nfe.getNumeroEmitente()
                + "\nComplemento=" + nfe.getComplementoEmitente()
                + "\nBairro=" + nfe.getBairroEmitente()
                + "\nCidadeCod=" + nfe.getCidadeCodEmitente()
                + "\nCidade=" + removeEnter(nfe.getCidadeEmitente())
                + "\nUF=" + nfe.getUFEmitente()
                + "\n[Destinatario]"
                + "\nCNPJ=" + removeCaracterEspecial(nfe.getCNPJ());
                // An IE of ISENTO in any letter case gives indIEDest=2 with an empty IE; any other
                // value gives 1 and sends the IE with punctuation stripped.
                if(nfe.getIE().toUpperCase().equals("ISENTO")){
                    comando += "\nindIEDest=2"+
                                "\nIE=";
                }else{
                    comando += "\nindIEDest=1"+
                               "\nIE=" + removeCaracterEspecial(nfe.getIE());
                }
        comando += "\nISUF=" + removeCaracterEspecial(nfe.getISUF())
                + "\nNomeRazao=" + nfe.getNomeRazao()
                + "\nFone=" + removeCaracterEspecial(nfe.getFone())
                + "\nCEP=" + removeCaracterEspecial(nfe.getCEP())
                + "\nLogradouro=" + nfe.getLogradouro()
                + "\nNumero=" + nfe.getNumeroDestinatario()
                + "\nComplemento=" + nfe.getComplemento()
                + "\nBairro=" + nfe.getBairro()
                + "\nCidadeCod=" + nfe.getCidadeCod()
                + "\nCidade=" + removeEnter(nfe.getCidade())
                + "\nUF=" + nfe.getUFDestinatario()
                + "\n[Transportador]"
                + "\nFretePorConta=" + nfe.getFretePorConta()
                + "\nCnpjCpf=" + removeCaracterEspecial(nfe.getCnpjCpfTransport())
                + "\nNomeRazao=" + nfe.getNomeRazaoTransport()
                + "\nIE=" + removeCaracterEspecial(nfe.getIETransport())
                + "\nEndereco=" + nfe.getEnderecoTransport()
                + "\nCidade=" + removeEnter(nfe.getCidadeTransport())
                + "\nUF=" + nfe.getUFTransport()
                + "\nPlaca=" + removeCaracterEspecial(nfe.getPlacaTransport())
                + "\nUFPlaca=" + nfe.getUFPlacaTransport()
                + "\nRNTC=" + nfe.getRNTCTransport();
        // Referenced-note sections are written only when the list is non-null and non-empty.
        if(!(nfe.getNotasReferenciadas() == null || nfe.getNotasReferenciadas().isEmpty())){
            int e = 1;
            for (NFReferenciada nfRef : nfe.getNotasReferenciadas()) {
                String numeroSecao = "";
                // Section numbers are zero-padded to three digits: 7 gives 007, 42 gives 042 and
                // 123 stays 123; above 999 the number just grows longer.
                if (e < 10) {
                    numeroSecao = "00" + e;
                } else if (e < 100) {
                    numeroSecao = "0" + e;
                } else {
                    numeroSecao = "" + e;
                }
                String tipo = "NF";
                // A refNFe other than the empty string makes the type NFe, while an empty refNFe
                // keeps NF; all reference fields are written in either case.
                if(!"".equals(nfRef.getRefNFe())){
                    tipo = "NFe";
                }
                comando += "\n[NFRef" + numeroSecao + "]"
                           +"\nTipo="+tipo +"\nrefNFe=" + nfRef.getRefNFe()
                           +"\ncUF=" + nfRef.getcUF()
                           +"\nAAMM=" + nfRef.getAAMM()
                           +"\nCNPJ=" + removeCaracterEspecial(nfRef.getCNPJ())
                           +"\nmod=" + nfRef.getMod()
                           +"\nSerie=" + nfRef.getSerie()
                           +"\nnNF=" + nfRef.getnNF();
                e++;
            }
        }
        int i = 1;
        // The item counter numbers the Produto, ICMS, PIS and COFINS sections of each item, so the
        // four sections of one item share the same suffix.
        for (Produto produto : nfe.getItens()) {
            String numeroSecao = "";
            if (i < 10) {
                numeroSecao = "00" + i;
            } else if (i < 100) {
                numeroSecao = "0" + i;
            } else {
                numeroSecao = "" + i;
            }
            comando += "\n[Produto" + numeroSecao + "]"
                    + "\nCFOP=" + produto.getcFOP()
                    + "\nCodigo=" + produto.getCodProduto()
                    + "\nDescricao=" + removeEnter(produto.getDescProduto())
                    + "\nNCM=" + produto.getnCM()
                    + "\nCEST=" + produto.getcEST()
                    + "\nUnidade=" + produto.getUnidade()
                    + "\nQuantidade=" + produto.getQtdProduto()
                    + "\nValorUnitario=" + produto.getPrecoProduto()
                    + "\nValorTotal=" + produto.getTotalProduto()
                    + "\nvDesc=" + produto.getDescontoProduto()
                    + "\ninfAdProd=" + removeEnter(produto.getInfAdProd())
                    + "\nvTotTrib=" + produto.getTotalAproxImp()
                    //AQUI INICIA AS INFO DO ICMS
                    + "\n[ICMS" + numeroSecao + "]"
                    + "\nmodBC=3"
                    + "\nCST=" + produto.getcST()
                    + "\nValorBase=" + produto.getValorBase()
                    + "\nAliquota=" + produto.getAliquota()
                    + "\nValor=" + produto.getValor()
                    + "\nmodBCST=" + produto.getModBCICMSST()
                    + "\npMVAST=" + produto.getpMVAST()
                    + "\npRedBCST=" + produto.getpRedBCST()
                    + "\nvBCST=" + produto.getvBCST()
                    + "\npICMSST=" + produto.getpICMSST()
                    + "\nvICMSST=" + produto.getvICMSST();

            // pRedBC is added only when the ICMS base is below the item total, and it lands in the
            // ICMS section because it comes before the PIS header. The value is the percentage
            // reduction: a base of 80 on a total of 100 gives 100 - 80*100/100 = 20, rounded by
            // Util.arredondaDouble.
            if (produto.getValorBase() < produto.getTotalProduto()) {
                comando += "\npRedBC=" + Util.arredondaDouble(
                        100 - (produto.getValorBase() * 100 / produto.getTotalProduto()));
                        }
            //aqui entra na sessao do pis
            comando += "\n[PIS" + numeroSecao + "]"
                    + "\nCST=" + produto.getcSTPIS()
                    + "\nvBC=" + produto.getvBCPIS()
                    + "\npPIS=" + produto.getpPIS()
                    + "\nqBCProd=" + produto.getQtdProduto()
                    + "\nvAliqProd=" + produto.getvAliqProdPIS()
                    + "\nvPIS=" + produto.getvPIS();
            //aqui entra na sessao do cofins 
            comando += "\n[COFINS" + numeroSecao + "]"
                    + "\nCST=" + produto.getcSTCOFINS()
                    + "\nvBC=" + produto.getvBCCOFINS()
                    + "\npCOFINS=" + produto.getpCOFINS()
                    + "\nqBCProd=" + produto.getQtdProduto()
                    + "\nvAliqProd=" + produto.getvAliqProdCOFINS()
                    + "\nvCOFINS=" + produto.getvCOFINS();

            // Running sums for the Total section, kept as plain doubles, so printed values can
            // carry binary rounding, as when 0.1 + 0.2 prints 0.30000000000000004.
            valorBase += produto.getValorBase();
            valorIcms += produto.getValor();
            valorProduto += produto.getTotalProduto();
            valorDesconto += produto.getDescontoProduto();
            valorBaseIcmsST += produto.getvBCST();
            valorIcmsST += produto.getvICMSST();
            totalAproxImp += produto.getTotalAproxImp();
            i++;
        }
        // The Fatura header is written only when installments exist, and its discount is
        // concatenated as the double 0.00, which prints 0.0.
        if(!(nfe.getParcelas() == null || nfe.getParcelas().isEmpty())){
            comando += "\n[Fatura]" + 
                     "\nnFat="+nfe.getnFat()+
                     "\nvOrig="+nfe.getvOrig()+
                     "\nvDesc="+0.00+
                     "\nvLiq="+nfe.getvLiq();
        }
        i = 1;
        // A null installment list is replaced by an empty one, so no Duplicata sections are
        // written and the loop does not fail.
        for (Parcelas parcela : nfe.getParcelas() == null ? new ArrayList<Parcelas>() : nfe.getParcelas()) {
            String numeroSecao = "";
            if (i < 10) {
                numeroSecao = "00" + i;
            } else if (i < 100) {
                numeroSecao = "0" + i;
            } else {
                numeroSecao = "" + i;
            }
            comando += "\n[Duplicata" + numeroSecao + "]"
                    + "\nnDup=" + parcela.getnDup()
                    + "\ndVenc=" + parcela.getdVenc()
                    + "\nvDup=" + parcela.getvDup();
            i++;
        }

        // The totals use Java's default double formatting, so 1500 prints as 1500.0, and a base of
        // 12000000 prints as 1.2E7.
        comando += "\n[Total]" + "\nBaseICMS=" + valorBase
                + "\nValorICMS=" + valorIcms
                + "\nvBCST=" + valorBaseIcmsST
                + "\nvST=" + valorIcmsST
                + "\nValorProduto=" + valorProduto
                + "\nvDesc=" + valorDesconto
                + "\nValorNota=" + nfe.getValordanota()
                + "\nvTotTrib=" + totalAproxImp
                + "\n[DadosAdicionais]"
                
                + "\ninfAdFisco=" + removeEnter(nfe.getInfAdFisco())
                + "\ninfCpl=" + removeEnter(nfe.getComplementodaNotaInfContribuinte());

        // criarEnviar depends on this exact ending: a closing quote followed by a single ')'.
        return comando + "\")";
    }

    /**
     * Follows the same flow as criarEnviar, but uses the create-only command name and adds no
     * extra arguments; success is again any OK in the response.
     */
    public String criarXml(Nfe nfe) {
        try {
            String retorno = criarComando(criaININFE(nfe, "NFE.CriarNFe"));
            if (retorno.contains("OK")) {
                return "Xml Criado com sucesso\n" + retorno;
            } else {
                return "Problemas ao gerar Xml\n" + retorno;
            }
        } catch (IOException ex) {
            return ex.toString();
        }
    }

    /**
     * Removes dots, commas, hyphens, slashes, backslashes, underscores, spaces and parentheses, so
     * 12.345-678 becomes 12345678; any other character passes through unchanged.
     */
    public String removeCaracterEspecial(String texto) {
        texto = texto.replace(".", "");
        texto = texto.replace(",", "");
        texto = texto.replace("-", "");
        texto = texto.replace("/", "");
        texto = texto.replace("\\", "");
        texto = texto.replace("_", "");
        texto = texto.replace(" ", "");
        texto = texto.replace("(", "");
        texto = texto.replace(")", "");
        return texto;
    }

    /**
     * Turns backspace, tab, newline and carriage return into spaces, so a value cannot break the
     * one-key-per-line layout of the command text. It then maps a fixed set of accented vowels,
     * the cedilla and the ordinal signs to plain letters. Letters outside that set, such as õ or
     * â, are kept.
     */
    public String removeEnter(String texto) {
        texto = texto.replace("\b", " ");
        texto = texto.replace("\t", " ");
        texto = texto.replace("\n", " ");
        texto = texto.replace("\r", " ");
        texto = texto.replace("Ç", "C");
        texto = texto.replace("ç", "c");
        texto = texto.replace("ã", "a");
        texto = texto.replace("Ã", "A");
        texto = texto.replace("Ê", "E");
        texto = texto.replace("ê", "e");
        texto = texto.replace("º", "o");
        texto = texto.replace("á", "a");
        texto = texto.replace("é", "e");
        texto = texto.replace("í", "i");
        texto = texto.replace("ó", "o");
        texto = texto.replace("ú", "u");
        texto = texto.replace("Á", "A");
        texto = texto.replace("É", "E");
        texto = texto.replace("Í", "I");
        texto = texto.replace("Ó", "O");
        texto = texto.replace("Ú", "U");
        texto = texto.replace("à", "a");
        texto = texto.replace("è", "e");
        texto = texto.replace("ì", "i");
        texto = texto.replace("ò", "o");
        texto = texto.replace("ù", "u");
        texto = texto.replace("À", "A");
        texto = texto.replace("È", "E");
        texto = texto.replace("Ì", "I");
        texto = texto.replace("Ò", "O");
        texto = texto.replace("Ù", "U");
        texto = texto.replace("ª", "a");
        
        
        return texto;
    }
}
