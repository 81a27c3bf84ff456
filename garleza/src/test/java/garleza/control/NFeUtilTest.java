/*
 * Tests NFeUtil against a fake monitor made of files in a fresh temporary folder. Tests that send
 * a command first start monitorResponde, which waits on another thread for the command file. They
 * then call NFeUtil and read the Future to see the exact command sent, while the canned answer
 * decides what the method returns and what lands in NFeUtil.retorno. The other tests call
 * criaININFE, criaRetorno and the text-cleaning methods directly, using secao to look inside one
 * INI section at a time.
 */
package garleza.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import garleza.model.NFReferenciada;
import garleza.model.Nfe;
import garleza.model.Parcelas;
import garleza.model.Produto;
import garleza.model.Retorno;

public class NFeUtilTest {

    /**
     * A new folder is made for each test and removed afterwards, so command and answer files never
     * carry over from one test to the next.
     */
    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    private NFeUtil util;

    @Before
    public void setUp() {
        util = new NFeUtil();
        util.setCaminhoEntradaACBR(new File(pasta.getRoot(), "entrada.txt").getPath());
        util.setCaminhoSaidaACBR(new File(pasta.getRoot(), "saida.txt").getPath());
    }

    /** Faz o papel do monitor uma vez: espera o comando, apaga-o e grava a resposta; devolve o comando. */
    private Future<String> monitorResponde(final String resposta) {
        return Executors.newSingleThreadExecutor().submit(new Callable<String>() {
            public String call() throws Exception {
                Path entrada = new File(util.getCaminhoEntradaACBR()).toPath();
                // Polls every 20 ms until NFeUtil writes the command; there is no limit on this
                // wait.
                while (!Files.exists(entrada)) {
                    Thread.sleep(20);
                }
                // Gives the writer time to finish, so the read does not catch a half-written
                // command.
                Thread.sleep(50);
                String comando = new String(Files.readAllBytes(entrada));
                // Removing the command lets a second monitorResponde in the same test wait for a
                // new file instead of reading this one again.
                Files.delete(entrada);
                // The answer goes to a temporary file and is then moved into place atomically, so
                // NFeUtil never sees it half-written. The text is written as ISO-8859-1 bytes.
                Path temp = new File(pasta.getRoot(), "saida.tmp").toPath();
                Files.write(temp, resposta.getBytes(StandardCharsets.ISO_8859_1));
                Files.move(temp, new File(util.getCaminhoSaidaACBR()).toPath(), StandardCopyOption.ATOMIC_MOVE);
                return comando;
            }
        });
    }

    /**
     * A minimal note whose CNPJ, IE and phone carry punctuation, so the INI tests can check that
     * it is stripped. Its single item has total and base 100.
     */
    private static Nfe nota(String ufEmitente, String ufDestinatario) {
        Nfe nfe = new Nfe();
        nfe.setCNPJEmitente("12.345.678/0001-95");
        nfe.setUFEmitente(ufEmitente);
        nfe.setUFDestinatario(ufDestinatario);
        nfe.setIE("123.456");
        nfe.setFone("(11) 2222-3333");
        nfe.getItens().add(produto(100, 100));
        return nfe;
    }

    private static Produto produto(double total, double base) {
        Produto p = new Produto();
        p.setTotalProduto(total);
        p.setValorBase(base);
        return p;
    }

    private static String secao(String ini, String nome) {
        // Skips past the bracketed name, so the result begins with the newline after the header.
        // The section ends at the next [ or at the end of the text.
        String resto = ini.substring(ini.indexOf("[" + nome + "]") + nome.length() + 2);
        return resto.contains("[") ? resto.substring(0, resto.indexOf("[")) : resto;
    }

    @Test
    public void consultaDisponibilidadeResumidoCortaOMotivo() throws Exception {
        Future<String> comando = monitorResponde("OK: Servico em Operacao\n[Status]\nCStat=107\n");
        // Only the first line after OK: is kept, together with its leading space and its newline.
        assertEquals(" Servico em Operacao\n", util.consultaDisponibilidadeResumido());
        assertEquals("NFe.StatusServico", comando.get());
    }

    @Test
    public void consultaDisponibilidadeCompletoDevolveTudoEPreencheRetorno() throws Exception {
        monitorResponde("OK: Servico em Operacao\n[Status]\nCStat=107\nXMotivo=Servico em Operacao\n");
        assertEquals("OK: Servico em Operacao\n[Status]\nCStat=107\nXMotivo=Servico em Operacao\n",
                util.consultaDisponibilidadeCompleto());
        assertEquals("107", NFeUtil.retorno.getcStat());
        assertEquals("Servico em Operacao", NFeUtil.retorno.getMotivo());
    }

    @Test
    public void criarXmlEnviaOIniEDizSeDeuCerto() throws Exception {
        Nfe nfe = nota("SP", "SP");
        Future<String> comando = monitorResponde("OK: C:\\nfe\\1-nfe.xml\nChNFe=35261212345678000195550010000010011123456783\n");
        // An OK answer is returned prefixed with Xml Criado com sucesso, and an ERRO answer with
        // Problemas ao gerar Xml.
        assertTrue(util.criarXml(nfe).startsWith("Xml Criado com sucesso\nOK: C:\\nfe\\1-nfe.xml"));
        assertEquals(util.criaININFE(nfe, "NFE.CriarNFe"), comando.get());
        assertEquals("35261212345678000195550010000010011123456783", NFeUtil.retorno.getChave());

        monitorResponde("ERRO: CNPJ do emitente invalido\n");
        assertEquals("Problemas ao gerar Xml\nERRO: CNPJ do emitente invalido\n", util.criarXml(nfe));
    }

    @Test
    public void criarEnviarPoeOsParametrosDentroDosParenteses() throws Exception {
        Nfe nfe = nota("SP", "SP");
        Future<String> comando = monitorResponde("OK:\n[Envio]\nCStat=103\n[NFe1]\nCStat=100\nnProt=135260000000001\n");
        assertTrue(util.criarEnviar(nfe).startsWith("NFe Enviada com sucesso\nOK:"));
        String ini = util.criaININFE(nfe, "NFe.CriarEnviarNFe");
        // criarEnviar swaps the INI's final ) for ,1,1,1,1), so an INI ending in quote and ) is
        // sent ending in quote,1,1,1,1).
        assertEquals(ini.substring(0, ini.length() - 1) + ",1,1,1,1)", comando.get());
        assertTrue(comando.get().endsWith("\",1,1,1,1)"));
        // The answer holds CStat=103 under [Envio] and 100 under [NFe1]; retorno keeps 100.
        assertEquals("100", NFeUtil.retorno.getcStat());
        assertEquals("135260000000001", NFeUtil.retorno.getNumeroProtocolo());

        monitorResponde("ERRO: Rejeicao\n");
        assertTrue(util.criarEnviar(nfe).startsWith("Problemas ao gerar Xml\nERRO: Rejeicao"));
    }

    /**
     * An answer file that stays empty makes LerSaida give up and return an empty string. The
     * timeout fails the test instead of letting it hang if LerSaida never gives up.
     */
    @Test(timeout = 30000)
    public void lerSaidaDesisteDeArquivoQueFicaVazio() throws Exception {
        new File(util.getCaminhoSaidaACBR()).createNewFile();
        assertEquals("", util.LerSaida());
    }

    @Test
    public void criaRetornoUsaAsChavesAlternativas() {
        Retorno r = util.criaRetorno("xMotivo=minusculo\nnProt=2\nDigVal=abc\n");
        assertEquals("minusculo", r.getMotivo());
        assertEquals("2", r.getNumeroProtocolo());
        // With both spellings present, lower-case first, the capitalised XMotivo and NProt win.
        // OK= fills ok with the text after the equals sign.
        r = util.criaRetorno("xMotivo=minusculo\nXMotivo=Maiusculo\nnProt=2\nNProt=1\nOK=C:\\x\n");
        assertEquals("Maiusculo", r.getMotivo());
        assertEquals("1", r.getNumeroProtocolo());
        assertEquals("C:\\x", r.getOk());
        assertNull(util.criaRetorno("Erro ao ler comando").getcStat());
    }

    @Test
    public void criaININFEMontaAsSecoes() {
        String ini = util.criaININFE(nota("SP", "SP"), "NFE.CriarNFe");
        assertTrue(ini.startsWith("NFE.CriarNFe(\"[Identificacao]\n"));
        assertTrue(ini.endsWith("\")"));
        assertTrue(secao(ini, "Emitente").contains("\nCNPJ=12345678000195\n"));
        String destinatario = secao(ini, "Destinatario");
        assertTrue(destinatario.contains("\nFone=1122223333\n"));
        // The IE 123.456 gives indicator 1 and the IE with its dot removed, and IE must not be
        // repeated later in the section.
        assertTrue(destinatario.contains("\nindIEDest=1\nIE=123456\n"));
        assertEquals(destinatario.indexOf("\nIE="), destinatario.lastIndexOf("\nIE="));
        assertTrue(secao(ini, "Total").contains("\nBaseICMS=100.0\n"));
    }

    @Test
    public void criaININFEIdDestPelaUf() {
        // idDest depends on the UF pair: same UF gives 1, different UFs give 2, and EX as the
        // recipient gives 3.
        assertTrue(util.criaININFE(nota("SP", "SP"), "X").contains("\nidDest=1\n"));
        assertTrue(util.criaININFE(nota("SP", "RJ"), "X").contains("\nidDest=2\n"));
        assertTrue(util.criaININFE(nota("SP", "EX"), "X").contains("\nidDest=3\n"));
    }

    @Test
    public void criaININFEDestinatarioIsento() {
        Nfe nfe = nota("SP", "SP");
        nfe.setIE("isento");
        String destinatario = secao(util.criaININFE(nfe, "X"), "Destinatario");
        assertTrue(destinatario.contains("\nindIEDest=2\nIE=\n"));
        assertEquals(destinatario.indexOf("\nIE="), destinatario.lastIndexOf("\nIE="));
    }

    @Test
    public void criaININFENumeraAsNotasReferenciadas() {
        Nfe nfe = nota("SP", "SP");
        NFReferenciada chave = new NFReferenciada();
        chave.setRefNFe("35261212345678000195550010000010011123456783");
        NFReferenciada modelo1 = new NFReferenciada();
        modelo1.setnNF("77");
        nfe.getNotasReferenciadas().add(chave);
        nfe.getNotasReferenciadas().add(modelo1);
        String ini = util.criaININFE(nfe, "X");
        // References are numbered from 001 in list order. The one with a key is Tipo=NFe; the one
        // with only nNF is Tipo=NF, and its empty refNFe is still written.
        assertTrue(secao(ini, "NFRef001").startsWith("\nTipo=NFe\nrefNFe=3526"));
        assertTrue(secao(ini, "NFRef002").startsWith("\nTipo=NF\nrefNFe=\n"));
        assertTrue(secao(ini, "NFRef002").contains("\nnNF=77"));
    }

    @Test
    public void criaININFEPRedBCSoComBaseMenorQueOTotal() {
        Nfe nfe = nota("SP", "SP");
        nfe.getItens().add(produto(300, 200));
        String ini = util.criaININFE(nfe, "X");
        // The first item, total 100 and base 100, gets no pRedBC; the second, total 300 and base
        // 200, gets 33.33.
        assertFalse(secao(ini, "ICMS001").contains("pRedBC="));
        assertTrue(secao(ini, "ICMS002").contains("\npRedBC=33.33\n"));
    }

    @Test
    public void criaININFEFaturaSoComParcelas() {
        Nfe nfe = nota("SP", "SP");
        assertFalse(util.criaININFE(nfe, "X").contains("[Fatura]"));
        nfe.setParcelas(null);
        assertFalse(util.criaININFE(nfe, "X").contains("[Fatura]"));
        nfe.setParcelas(new java.util.ArrayList<Parcelas>());
        Parcelas parcela = new Parcelas();
        parcela.setnDup("001");
        nfe.getParcelas().add(parcela);
        nfe.getParcelas().add(new Parcelas());
        String ini = util.criaININFE(nfe, "X");
        // A parcel with only nDup set still writes every invoice field: nFat empty, and vOrig,
        // vDesc and vLiq as 0.0.
        assertTrue(ini.contains("[Fatura]\nnFat=\nvOrig=0.0\nvDesc=0.0\nvLiq=0.0\n[Duplicata001]\nnDup=001\n"));
        assertTrue(ini.contains("[Duplicata002]"));
    }

    @Test
    public void limpezaDosTextos() {
        assertEquals("12345678000190", util.removeCaracterEspecial("12.345.678/0001-90"));
        // Dots, slashes, dashes, brackets, spaces, underscores, commas and backslashes are all
        // dropped.
        assertEquals("112222333312", util.removeCaracterEspecial("(11) 2222_3333,1\\2"));
        // Accents are removed, the carriage return and line feed become two spaces, the tab
        // becomes one space, and ª becomes a.
        assertEquals("Conceicao  A a", util.removeEnter("Conceição\r\nÀ\tª"));
    }
}
