/*
 * Stand-in for the ACBr Monitor, the host program that NFeUtil drives through two text files; no
 * machine here has it. It answers NFe.StatusServico, NFe.CriarNFe and NFe.CriarEnviarNFe with
 * values computed from the command received, and nothing more. Start it with
 *   java stubs/MonitorACBr.java <input file> <output file>
 * using the same two paths that the caller gives setCaminhoEntradaACBR and setCaminhoSaidaACBR.
 */
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class MonitorACBr {

    private static Path entrada;
    private static Path saida;
    private static int contador = 0;

    public static void main(String[] args) throws Exception {
        entrada = Paths.get(args[0]).toAbsolutePath();
        saida = Paths.get(args[1]).toAbsolutePath();
        Files.createDirectories(entrada.getParent());
        Files.createDirectories(saida.getParent());
        System.out.println("Monitor ACBr (stand-in): lendo " + entrada + ", respondendo em " + saida);
        while (true) {
            if (!Files.exists(entrada)) {
                Thread.sleep(100);
                continue;
            }
            Thread.sleep(100); // deixa o chamador terminar de gravar o comando
            String comando = new String(Files.readAllBytes(entrada), Charset.defaultCharset());
            Files.delete(entrada);
            String resposta;
            try {
                resposta = responde(comando.trim());
            } catch (Exception e) {
                resposta = "ERRO: " + e.getMessage();
            }
            Path temp = saida.resolveSibling(saida.getFileName() + ".tmp");
            Files.write(temp, (resposta + "\n").getBytes(StandardCharsets.ISO_8859_1));
            Files.move(temp, saida, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        }
    }

    private static String agora() {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date());
    }

    static String responde(String comando) throws Exception {
        int p = comando.indexOf('(');
        String nome = (p < 0 ? comando : comando.substring(0, p)).trim();
        if (nome.equalsIgnoreCase("NFe.StatusServico")) {
            // Always reports the service as running, with CStat 107 and the current time, whereas
            // ACBr Monitor asks the SEFAZ status web service.
            return "OK: Servico em Operacao\n[Status]\nCStat=107\nXMotivo=Servico em Operacao\nDhRecbto=" + agora();
        }
        boolean enviar = nome.equalsIgnoreCase("NFe.CriarEnviarNFe");
        if (!enviar && !nome.equalsIgnoreCase("NFe.CriarNFe")) {
            throw new Exception("comando desconhecido: " + nome);
        }
        int aspas = comando.lastIndexOf('"');
        if (p < 0 || aspas <= p + 1 || comando.charAt(p + 1) != '"') {
            throw new Exception("o comando pede o INI entre aspas: " + nome + "(\"...\")");
        }
        String resto = comando.substring(aspas + 1).trim();
        // Any parameters after the INI are only checked for shape and then ignored.
        if (!resto.matches("(,[^()\"]*)?\\)")) {
            throw new Exception("parametros invalidos depois do INI: " + resto);
        }
        Map<String, Map<String, String>> ini = leIni(comando.substring(p + 2, aspas));
        String chave = chave(ini);
        Path xml = saida.resolveSibling(chave + "-nfe.xml");
        Files.write(xml, escreveXml(ini).getBytes(StandardCharsets.UTF_8));
        if (!enviar) {
            return "OK: " + xml + "\nChNFe=" + chave;
        }
        contador++;
        String cUF = chave.substring(0, 2);
        String digest = Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("SHA-1").digest(Files.readAllBytes(xml)));
        // Every valid note is accepted and authorized here. The receipt and protocol numbers come
        // from a local counter, and DigVal is a SHA-1 of this unsigned XML. ACBr Monitor takes
        // these values from the SEFAZ response to the signed note.
        return "OK:\n[Envio]\nCStat=103\nXMotivo=Lote recebido com sucesso"
                + "\nNRec=" + cUF + String.format("%013d", contador)
                + "\nDhRecbto=" + agora()
                + "\n[NFe" + ini.get("Identificacao").get("Numero") + "]"
                + "\nCStat=100\nXMotivo=Autorizado o uso da NF-e"
                + "\nChNFe=" + chave
                + "\nNProt=" + cUF + new SimpleDateFormat("yy").format(new Date()) + String.format("%011d", contador)
                + "\nDigVal=" + digest;
    }

    private static Map<String, Map<String, String>> leIni(String texto) {
        Map<String, Map<String, String>> ini = new LinkedHashMap<>();
        Map<String, String> secao = null;
        for (String linha : texto.split("\r?\n")) {
            linha = linha.trim();
            if (linha.startsWith("[") && linha.endsWith("]")) {
                secao = new LinkedHashMap<>();
                ini.put(linha.substring(1, linha.length() - 1), secao);
            } else if (secao != null && linha.contains("=")) {
                int i = linha.indexOf('=');
                secao.put(linha.substring(0, i).trim(), linha.substring(i + 1));
            }
        }
        return ini;
    }

    private static String valor(Map<String, Map<String, String>> ini, String secao, String campo,
            String regra, String erro) throws Exception {
        String v = ini.containsKey(secao) ? ini.get(secao).get(campo) : null;
        if (v == null || !v.matches(regra)) {
            throw new Exception(erro + " ([" + secao + "] " + campo + "=" + (v == null ? "" : v) + ")");
        }
        return v;
    }

    /** Chave de acesso de 44 digitos: cUF, AAMM, CNPJ, modelo, serie, numero, tpEmis, codigo e DV. */
    private static String chave(Map<String, Map<String, String>> ini) throws Exception {
        String cnpj = valor(ini, "Emitente", "CNPJ", "\\d{14}", "CNPJ do emitente deve ter 14 digitos");
        String cidade = valor(ini, "Emitente", "CidadeCod", "\\d{7}", "codigo da cidade do emitente deve ter 7 digitos");
        String modelo = valor(ini, "Identificacao", "Modelo", "\\d{1,2}", "modelo invalido");
        String serie = valor(ini, "Identificacao", "Serie", "\\d{1,3}", "serie invalida");
        String numero = valor(ini, "Identificacao", "Numero", "\\d{1,9}", "numero invalido");
        String codigo = valor(ini, "Identificacao", "Codigo", "\\d{1,8}", "codigo numerico invalido");
        String emissao = valor(ini, "Identificacao", "Emissao", "\\d{2}/\\d{2}/\\d{4}.*", "emissao deve ser dd/MM/yyyy");
        if (ini.keySet().stream().noneMatch(s -> s.matches("Produto\\d{3}"))) {
            throw new Exception("nenhum produto informado");
        }
        String base = cidade.substring(0, 2) + emissao.substring(8, 10) + emissao.substring(3, 5) + cnpj
                + String.format("%02d%03d%09d1%08d", Integer.parseInt(modelo), Integer.parseInt(serie),
                        Integer.parseInt(numero), Integer.parseInt(codigo));
        int soma = 0;
        for (int i = base.length() - 1, peso = 2; i >= 0; i--, peso = peso == 9 ? 2 : peso + 1) {
            soma += (base.charAt(i) - '0') * peso;
        }
        int resto = soma % 11;
        return base + (resto < 2 ? 0 : 11 - resto);
    }

    private static String escreveXml(Map<String, Map<String, String>> ini) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<NFe>\n");
        for (Map.Entry<String, Map<String, String>> secao : ini.entrySet()) {
            xml.append("  <").append(secao.getKey()).append(">\n");
            for (Map.Entry<String, String> campo : secao.getValue().entrySet()) {
                xml.append("    <").append(campo.getKey()).append(">").append(escapa(campo.getValue()))
                        .append("</").append(campo.getKey()).append(">\n");
            }
            xml.append("  </").append(secao.getKey()).append(">\n");
        }
        return xml.append("</NFe>\n").toString();
    }

    private static String escapa(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
