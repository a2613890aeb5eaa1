package com.fenlalin.game.completed;

import android.content.Context;
import android.preference.PreferenceManager;

import at.hagru.hgbase.lib.xml.ChildNodeIterator;
import at.hagru.hgbase.lib.xml.HGBaseXMLTools;

import com.fenlalin.game.GamePlayer;
import com.fenlalin.game.completed.playingfield.PlayingField;
import com.fenlalin.game.completed.playingfield.PlayingFieldManager;
import com.fenlalin.game.completed.playingfield.SingleField;
import com.fenlalin.gui.completed.Part;
import com.fenlalin.gui.completed.PartSet;
import com.fenlalin.lib.GameConfigurationException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * The game config: the classes to create, the players, the arrangements with their part sets,
 * single parts and the playing fields.
 */
public final class GameConfig {

	/**
	 * The preference that holds the name of the chosen arrangement.
	 */
	public static final String PREF_ARRANGEMENT = "arrangement";

	private static final GameConfig INSTANCE = new GameConfig();

	/**
	 * A named set of part sets, one per part type.
	 */
	public static class Arrangement {
		private final String name;
		private final Map<String, PartSet> partSets = new HashMap<>();

		Arrangement(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}

	private final Map<String, String> classNames = new HashMap<>();
	private final List<Node> players = new ArrayList<>();
	private final Map<String, Arrangement> arrangements = new LinkedHashMap<>();
	private final Map<String, Part> parts = new HashMap<>();
	private Arrangement activeArrangement;

	private GameConfig() {
	}

	public static GameConfig getInstance() {
		return INSTANCE;
	}

	/**
	 * Reads the config, in place of what was read before.
	 */
	public void load(InputStream in) throws GameConfigurationException {
		classNames.clear();
		players.clear();
		arrangements.clear();
		parts.clear();
		activeArrangement = null;
		try {
			Node root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			for (Node node : elements(root)) {
				readNode(node);
			}
		} catch (IOException | SAXException | ParserConfigurationException | RuntimeException e) {
			throw new GameConfigurationException("The game config cannot be read", e);
		}
		if (arrangements.isEmpty()) {
			throw new GameConfigurationException("The game config has no arrangement", null);
		}
	}

	private void readNode(Node node) {
		switch (node.getNodeName()) {
			case "player":
				players.add(node);
				break;
			case "part":
				parts.put(attr(node, "type") + "/" + attr(node, "name"), new Part(attr(node, "type"), attr(node, "image")));
				break;
			case "arrangement":
				Arrangement arrangement = new Arrangement(attr(node, "name"));
				for (Node setNode : elements(node)) {
					PartSet set = new PartSet(attr(setNode, "type"));
					for (Node partNode : elements(setNode)) {
						String sequence = attr(partNode, "sequence");
						set.addPart(attr(partNode, "color"), sequence == null ? 0 : Integer.parseInt(sequence),
								attr(partNode, "image"));
					}
					arrangement.partSets.put(attr(setNode, "type"), set);
				}
				arrangements.put(arrangement.getName(), arrangement);
				break;
			case "playingfield":
				PlayingField field = new PlayingField();
				for (Node fieldNode : elements(node)) {
					field.addField(readField(fieldNode));
				}
				PlayingFieldManager.getInstance().addField(attr(node, "name"), field);
				break;
			default:
				classNames.put(node.getNodeName(), attr(node, "class"));
		}
	}

	/**
	 * A field has the attributes id, x, y and neighbours (ids apart by spaces); any other
	 * attribute is a property.
	 */
	private static SingleField readField(Node node) {
		SingleField field = new SingleField(attr(node, "id"), Integer.parseInt(attr(node, "x")),
				Integer.parseInt(attr(node, "y")));
		NamedNodeMap attributes = node.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			String key = attributes.item(i).getNodeName();
			if (key.equals("neighbours")) {
				for (String id : attributes.item(i).getNodeValue().trim().split("\\s+")) {
					field.addNeighbour(id);
				}
			} else if (!key.equals("id") && !key.equals("x") && !key.equals("y")) {
				field.setProperty(key, attributes.item(i).getNodeValue());
			}
		}
		return field;
	}

	/**
	 * Makes the class that the config names for kind (rules, state, dialogs).
	 */
	public <T> T createInstance(String kind, Class<T> type) throws GameConfigurationException {
		return newInstance(type, classNames.get(kind), new Class<?>[0]);
	}

	/**
	 * Makes the players in the order of the config; those without human="true" are computers.
	 */
	public GamePlayer[] createPlayers() throws GameConfigurationException {
		GamePlayer[] result = new GamePlayer[players.size()];
		for (int i = 0; i < result.length; i++) {
			Node node = players.get(i);
			result[i] = newInstance(GamePlayer.class, attr(node, "class"),
					new Class<?>[] { String.class, String.class, String.class },
					attr(node, "id"), attr(node, "name"), attr(node, "description"));
			result[i].setHuman(HGBaseXMLTools.getAttributeBooleanValue(node, "human"));
		}
		return result;
	}

	private static <T> T newInstance(Class<T> type, String className, Class<?>[] types, Object... args)
			throws GameConfigurationException {
		try {
			return type.cast(Class.forName(className).getConstructor(types).newInstance(args));
		} catch (ReflectiveOperationException | RuntimeException e) {
			throw new GameConfigurationException("The game config names a class that cannot be made: " + className, e);
		}
	}

	public Arrangement getActiveArrangement() {
		return activeArrangement;
	}

	/**
	 * Takes the arrangement chosen in the preferences, the first of the config if none is.
	 *
	 * @return true if an arrangement was active before and this one is another
	 */
	public boolean loadActiveArrangement(Context context) {
		String name = PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_ARRANGEMENT, null);
		Arrangement chosen = arrangements.getOrDefault(name, arrangements.values().iterator().next());
		boolean changed = activeArrangement != null && chosen != activeArrangement;
		activeArrangement = chosen;
		return changed;
	}

	public PartSet getActivePartSet(String type) {
		return activeArrangement.partSets.get(type);
	}

	public Part getPart(String type, String name) {
		return parts.get(type + "/" + name);
	}

	private static String attr(Node node, String name) {
		return HGBaseXMLTools.getAttributeValue(node, name);
	}

	private static List<Node> elements(Node root) {
		List<Node> result = new ArrayList<>();
		ChildNodeIterator.run(new ChildNodeIterator(root, result) {
			@Override
			public void performNode(Node node, int childPosition, Object param) {
				result.add(node);
			}
		});
		return result;
	}

}
