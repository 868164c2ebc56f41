/*
 * Parses server XML into a DOM and reads it through a small slash-separated path walker rather
 * than real XPath. getSoapBodyNode and the text and attribute getters all rely on selectNodes. The
 * parser is left at its default, which is not namespace aware, so a prefixed step such as
 * "soap:Body" matches the qualified node name literally.
 */
package com.garlevel.adssdk;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlUtil {
	
	private static final String TEXT_NODE_NAME = "#text";

	
	/**
	 * A missing node makes selectSingleNode return null, and reading text from null throws. Both
	 * that case and any other failure come back as one exception naming the path.
	 */
	public static String getNodeText(Node context, String xPath) throws Exception{
		try{
			return  getNodeText(selectSingleNode(context, xPath));
		}catch (Exception e) {
			throw new Exception("Error while parsing server responce. Node \""+xPath+"\" not found");
		}
	}

	public static boolean isExist(Node context, String xPath){
		try{
			return  selectSingleNode(context, xPath) != null;
		}catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Only element nodes return an attribute map, so other node types, or a null node from a
	 * failed path, throw NullPointerException.
	 */
	public static ArrayList<Attribute> getAttributes(Node node) {
		ArrayList<Attribute> attributeList = new ArrayList<Attribute>();
		NamedNodeMap namedNodeMap = node.getAttributes();

		int numAttrs = namedNodeMap.getLength();
		for (int i=0; i < numAttrs; i++) {
			Node attr = namedNodeMap.item(i);
			attributeList.add(new Attribute(attr.getNodeName(), attr.getNodeValue()));
		}
		return attributeList;
	}

	public static ArrayList<Attribute> getAttributes(Node context, String xPath){
		return getAttributes(selectSingleNode(context, xPath));
	}
	
	/**
	 * Steps through one level per path segment, keeping every child at that level whose name
	 * matches, ignoring case. For example, "/a/b/" becomes ["a","b"], which collects all a
	 * children of context and then all b children of those, in document order. Only a single
	 * leading and trailing slash are stripped. An empty path yields one empty segment, which
	 * matches nothing. A path with no match returns an empty array, never null.
	 */
	public static Node[] selectNodes(Node context, String xPath){
		
		if(xPath.startsWith("/")){
			xPath = xPath.substring(1);
		}
		
		if(xPath.endsWith("/")){
			xPath  = xPath.substring(0, xPath.length()-1);
		}
		
		String[] names = xPath.split("/");
		
		ArrayList<Node> operatingList = new ArrayList<Node>();
		operatingList.add(context);
		
		ArrayList<Node> alteredList = new ArrayList<Node>();
		for (int i = 0; i < names.length; i++) {
			for (Node node : operatingList) {
				NodeList nodeList = node.getChildNodes();
				
				int numChildren = nodeList.getLength();
				
				for (int j=0; j < numChildren; j++) {
					Node child = nodeList.item(j);
					
					if(child.getNodeName().equalsIgnoreCase(names[i])){
						alteredList.add(child);
					}
					
				}
			}
			
			// Both lists are cleared and refilled so that matches for the next segment are
			// searched only under this level's results.
			operatingList.removeAll(operatingList);
			operatingList.addAll(alteredList);
			alteredList.removeAll(alteredList);
		}
		
		Node[] retVal = new Node[operatingList.size()];
		for (int i = 0, listSize = operatingList.size(); i < listSize; i++) {
			retVal[i] = operatingList.get(i);
		}
		
		return retVal;
	}

	/**
	 * Joins only direct children named "#text". For example, <a>x<b>y</b>z</a> gives "xz", and
	 * CDATA sections and nested element text are skipped.
	 */
	public static String getNodeText(Node node) {
		NodeList nodeList = node.getChildNodes();
		
		int numChildren = nodeList.getLength();
		StringBuffer stringBuffer = new StringBuffer();
		
		for (int i=0; i < numChildren; i++) {
			Node child = nodeList.item(i);
			if(child.getNodeName().equals(TEXT_NODE_NAME)){
				stringBuffer.append(child.getNodeValue());
			}
		}
		
		return stringBuffer.toString();
	}

	public static Node selectSingleNode(Node context, String xPath) {
		Node[] nodes = selectNodes(context, xPath);
		if(nodes != null && nodes.length > 0) return  nodes[0];
		else return null;
	}

	public static Document getXmlDocument(byte[] data) throws Exception{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// If the parser rejects a feature, the exception is swallowed and parsing proceeds with
		// whatever features were set before it.
		try {
			// block DTDs and external entities in server responses
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			// parser does not support these features
		}
		factory.setExpandEntityReferences(false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		
		return builder.parse(new ByteArrayInputStream(data));
	}

	/**
	 * A body that is absent returns null rather than throwing. Only parse errors and other
	 * exceptions turn into the "Invalid responce" exception.
	 */
	public static Node getSoapBodyNode(byte[] responce) throws Exception{
		
		try {
			//get soap body node
			return selectSingleNode(getXmlDocument(responce), "soap:Envelope/soap:Body");
		} catch (Exception e) {
			throw new Exception("Invalid responce from server.");
		}
	}

	
}
