package com.sollaza.riskradar.servlets;

import java.util.HashMap;
import java.util.Map;

/* A map addressed by a sequence of keys, stored as a tree of nodes */
public class NestedMap<K, V> {
	private final Node root = new Node();

	class Node {
		private final Map<K, Node> map = new HashMap<K, Node>();
		private V value;
		Node get(K key) {
			Node child = map.get(key);
			if (child == null) {
				child = new Node();
				map.put(key, child);
			}
			return child;
		}
	}

	/**
	 * Missing paths are created while walking, so reads grow the tree and return null; with no
	 * keys the root value is read.
	 */
	public V get(K... keys) {
		Node node = root;
		for (K key: keys) {
			node = node.get(key);
		}
		return node.value;
	}

	/**
	 * Sets value on the node at the end of the path; with no keys, on the root.
	 */
	public void put(V value, K... keys) {
		Node node = root;
		for (K key: keys) {
			node = node.get(key);
		}
		node.value = value;
	}
}
