/*
 * Fills one Nfe by hand, with two items, two duplicates and one referenced key, and points an
 * NFeUtil at the input and output file paths taken from the command line. It then prints the
 * answer of each call in turn: the two status queries, XML creation, and create-and-send. The
 * paths must be set before any call, since the calls go through those files. The static
 * NFeUtil.retorno is read last, so it shows what criarEnviar left there.
 */
import garleza.control.NFeUtil;
import garleza.model.NFReferenciada;
import garleza.model.Nfe;
import garleza.model.Parcelas;
import garleza.model.Produto;

/**
 * Exemplo de uso do NFeUtil com um ACBr Monitor ouvindo nos dois arquivos dados como argumentos.
 */
public class Exemplo {

    public static void main(String[] args) {
        NFeUtil util = new NFeUtil();
        // args[0] is the file the commands are written to and args[1] the file the answers are
        // read from. With fewer than two arguments this throws ArrayIndexOutOfBoundsException.
        util.setCaminhoEntradaACBR(args[0]);
        util.setCaminhoSaidaACBR(args[1]);

        Nfe nfe = new Nfe();
        nfe.setNaturezaOperacao("Venda de mercadoria");
        nfe.setModelo("55");
        nfe.setSerie("1");
        nfe.setCodigoNota("12345678");
        nfe.setNumeroNota("1001");
        nfe.setEmissao("17/12/2026");
        nfe.setSaida("17/12/2026");
        nfe.setTipo("1");
        nfe.setFinalidadeNfe("1");
        nfe.setFormaPag("1");
        nfe.setCNPJEmitente("12.345.678/0001-95");
        nfe.setIEEmitente("110.042.490.114");
        nfe.setRazaoEmitente("Comercio Exemplo Ltda");
        nfe.setCidadeCodEmitente("3550308");
        nfe.setCidadeEmitente("São Paulo");
        nfe.setUFEmitente("SP");
        nfe.setCNPJ("98.765.432/0001-98");
        nfe.setIE("ISENTO");
        nfe.setNomeRazao("Cliente Exemplo SA");
        nfe.setFone("(21) 3333-4444");
        nfe.setCidadeCod("3304557");
        nfe.setCidade("Rio de Janeiro");
        nfe.setUFDestinatario("RJ");
        nfe.setFretePorConta("0");

        // Item totals are 100 × 0.5 = 50 and 200 × 0.25 = 50, so the items sum to 100. That
        // matches vOrig, vLiq, valordanota and the two duplicates of 50 set below.
        nfe.getItens().add(produto("1", "Parafuso", 100, 0.5, 50));
        nfe.getItens().add(produto("2", "Porca", 200, 0.25, 40));
        nfe.setnFat("1001");
        nfe.setvOrig(100);
        nfe.setvLiq(100);
        nfe.getParcelas().add(parcela("001", "16/01/2027"));
        nfe.getParcelas().add(parcela("002", "15/02/2027"));
        NFReferenciada ref = new NFReferenciada();
        ref.setRefNFe("35261112345678000195550010000010001123456780");
        nfe.getNotasReferenciadas().add(ref);
        nfe.setValordanota(100);

        System.out.println(util.consultaDisponibilidadeResumido());
        System.out.println(util.consultaDisponibilidadeCompleto());
        System.out.println(util.criarXml(nfe));
        System.out.println(util.criarEnviar(nfe));
        System.out.println("Status: " + NFeUtil.retorno.getcStat() + " - " + NFeUtil.retorno.getMotivo()
                + "\nChave: " + NFeUtil.retorno.getChave()
                + "\nProtocolo: " + NFeUtil.retorno.getNumeroProtocolo());
    }

    private static Produto produto(String codigo, String descricao, double quantidade, double preco, double base) {
        Produto p = new Produto();
        p.setcFOP("6102");
        p.setCodProduto(codigo);
        p.setDescProduto(descricao);
        p.setnCM("73181500");
        p.setUnidade("UN");
        p.setQtdProduto(quantidade);
        p.setPrecoProduto(preco);
        p.setTotalProduto(quantidade * preco);
        p.setcST("00");
        p.setValorBase(base);
        p.setAliquota(12);
        // The 0.12 factor has to agree with the 12 percent stored in aliquota: base 50 gives 6 and
        // base 40 gives 4.8.
        p.setValor(base * 0.12);
        return p;
    }

    private static Parcelas parcela(String numero, String vencimento) {
        Parcelas p = new Parcelas();
        p.setnDup(numero);
        p.setdVenc(vencimento);
        // Every duplicate is fixed at 50, so the two built in main add up to the 100 of vOrig and
        // vLiq.
        p.setvDup(50);
        return p;
    }
}
