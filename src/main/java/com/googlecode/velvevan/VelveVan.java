/*
 * Builds a perfect hash for a fixed collection and returns it as a Guava Equivalence. Each element
 * becomes an edge between two vertices chosen by seeded hashes, and a retry loop draws fresh seeds
 * until no edge repeats and every vertex can get an integer. Vertices left after peeling away
 * degree-1 vertices (the critical ones) are numbered first so that edges among them land on
 * distinct free slots. The remaining vertices then get values that put each further edge on the
 * next free slot, and an element's hash is the sum of the values at its two vertices.
 */
package com.googlecode.velvevan;

import com.google.common.base.Equivalence;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public final class VelveVan {

    /**
     * One edge per element, joining the two vertex indices from getTwoHashes; the constructor
     * takes them as a two-element array.
     */
    private static final class Edge {

        final int firstVertex;
        final int secondVertex;

        Edge(int[] vertices) {
            firstVertex = vertices[0];
            secondVertex = vertices[1];
        }

        @Override
        public String toString() {
            return String.format("(%d,%d)", firstVertex, secondVertex);
        }
    }

    private static final class Graph {

        final List<Edge> edges;
        /**
         * Per-vertex neighbour lists, created lazily by getAdjacencyList, so a vertex with no
         * edges stays null; that is why the traversals check for null.
         */
        final List<Integer>[] adjacencyList;

        Graph(int numNodes, int numEdges) {
            edges = new ArrayList<>(numEdges);
            @SuppressWarnings("unchecked")
            List<Integer>[] adjacencyList = new List[numNodes];
            this.adjacencyList = adjacencyList;
        }

        /**
         * @return true if edge already exists
         */
        boolean addEdge(Edge e) {
            // The edge is recorded before the duplicate check, but on a duplicate toGraph discards
            // the whole graph, so the extra entry is never read.
            edges.add(e);

            // Each edge is stored in both endpoints' lists, so checking only the first endpoint
            // also catches the same pair given in reverse order.
            if (getAdjacencyList(e.firstVertex).contains(e.secondVertex)) {
                // trying to add existing edge
                return true;
            }

            getAdjacencyList(e.firstVertex).add(e.secondVertex);
            getAdjacencyList(e.secondVertex).add(e.firstVertex);

            return false;
        }

        private List<Integer> getAdjacencyList(int vertex) {
            List<Integer>[] adjacencyList = this.adjacencyList;
            List<Integer> adjacentVertices = adjacencyList[vertex];
            if (adjacentVertices == null) {
                adjacentVertices = new LinkedList<>();
                adjacencyList[vertex] = adjacentVertices;
            }
            return adjacentVertices;
        }
    }

    /**
     * Mixes the hashCode with each seed by XOR and reduces modulo n, moving negative remainders
     * into [0, n): with n = 10, a mixed value of -3 gives -3 % 10 = -3, then 7. Equal results are
     * split by stepping the second one up with wraparound, so 9 and 9 become (9, 0).
     */
    private static int[] getTwoHashes(Object element, int a, int b, int n) {
        int hashCode = element.hashCode();
        int h1 = (a ^ hashCode) % n;
        int h2 = (hashCode ^ b) % n;
        if (h1 < 0) {
            h1 += n;
        }
        if (h2 < 0) {
            h2 += n;
        }
        if (h1 == h2) {
            // the two hashes must differ
            h2++;
            h2 = h2 % n;
        }
        return new int[]{h1, h2};
    }

    /**
     * Create a perfect hash for an element set.
     *
     * @param elements the elements to perfectly hash.
     * @param maxTries number of times to try to find a perfect hash before giving up.
     * @param c constant greater than or equal to 1 determining percentage extra memory to use for storing the hash.
     * @return a new PerfectHash for the specified {@code elements}.
     * @throws IllegalStateException if a perfect hash isn't found within {@code maxTries}.
     */
    public static <E> Equivalence<E> createBMZ(Collection<? extends E> elements, int maxTries, double c) {
        int[] a;
        // The fixed seed makes the sequence of tried seed pairs, and so the resulting hash, the
        // same on every run for the same elements.
        Random random = new Random(17);
        for (int i = 0; i < maxTries; i++) {
            int a2 = random.nextInt();
            int b2 = random.nextInt();
            // For example, 10 elements with c = 1.15 give 11.5, rounded up to 12 vertices; the
            // value array is reallocated on each try.
            int n = (int) Math.ceil(elements.size() * c);
            a = new int[n];
            Graph graph = toGraph(elements, a2, b2, n);
            // A null graph means two elements produced the same vertex pair. Elements with equal
            // hashCode always do, so for such input every try fails and the exception below is
            // thrown.
            if (graph != null) {
                BitSet criticalNodes = findCriticalNodes(graph, n);
                BitSet occupied = new BitSet(n);
                // False means an edge between critical vertices would need a slot at or past the
                // element count; this try is dropped and new seeds are drawn.
                if (assignIntegersToCriticalVertices(graph, a, occupied, criticalNodes)) {
                    assignIntegersToNonCriticalVertices(graph, a, occupied, criticalNodes);
                    return new BMZ<E>(a2, b2, a);
                }
            }
        }
        throw new IllegalStateException("giving up - perfect hashcode too hard to find!");
    }

    public static <E> Equivalence<E> create(Collection<? extends E> elements) {
        return createBMZ(elements, 100, 1.15d);
    }

    /**
     * @return graph or null if it had a duplicate edge
     */
    private static Graph toGraph(Collection<?> elements, int a, int b, int n) {
        Graph g = new Graph(n, elements.size());
        for (Object element : elements) {
            if (g.addEdge(new Edge(getTwoHashes(element, a, b, n)))) {
                return null;
            }
        }
        return g;
    }

    /**
     * Peels the graph: degrees are counted from the edge list and every degree-1 vertex is queued.
     * Removing a vertex lowers its own degree and each neighbour's, and a neighbour that drops to
     * 1 is queued too; vertices still above 1 are critical. For example, a triangle 0-1-2 queues
     * nothing and all three are critical. A path 0-1-2 queues 0 and 2, removing 0 drops vertex 1
     * to degree 1 so it is queued as well, and no vertex ends critical.
     */
    private static BitSet findCriticalNodes(Graph graph, int n) {
        int[] degree = new int[n];

        // init the degree all at once
        for (Edge e : graph.edges) {
            degree[e.firstVertex]++;
            degree[e.secondVertex]++;
        }

        // queue every vertex of degree 1
        List<Integer> nodes = new LinkedList<Integer>();
        for (int i = 0; i < n; i++) {
            if (degree[i] == 1) {
                nodes.add(i);
            }
        }
        while (!nodes.isEmpty()) {
            int v = nodes.remove(0);
            degree[v]--;
            if (graph.adjacencyList[v] != null) {
                for (int u : graph.adjacencyList[v]) {
                    degree[u]--;
                    if (degree[u] == 1) {
                        nodes.add(u);
                    }
                }
            }
        }
        // the critical nodes have degree at least 2
        BitSet s = new BitSet(n);
        for (int i = 0; i < n; i++) {
            if (degree[i] > 1) {
                s.set(i);
            }
        }
        return s;
    }

    /**
     * b holds the critical vertices already numbered. Each round runs a breadth-first walk from
     * the lowest unnumbered critical vertex, so every connected group of critical vertices gets
     * numbered. x carries over between rounds, so values keep rising from one group to the next.
     * Only critical vertices are ever added to b, so the loop ends when b equals s.
     */
    private static boolean assignIntegersToCriticalVertices(Graph graph, int[] a, BitSet occupied, BitSet s) {
        List<Integer> nodes = new LinkedList<Integer>();
        int x = 0;
        BitSet b = new BitSet(a.length);
        while (!b.equals(s)) {
            // pick an unassigned vertex in the critical set
            BitSet remaining = (BitSet) s.clone();
            remaining.andNot(b);
            int v = remaining.nextSetBit(0);
            nodes.add(v);

            x = processCriticalNodes(nodes, graph, occupied, a, x, b, s);

            if (x < 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Takes vertices from the front of the queue, skips ones already numbered, and queues their
     * unnumbered critical neighbours. For each numbered neighbour w, the edge to v takes slot a[w]
     * + x, with x from getXThatSatifies, so none of those slots is occupied yet. A slot at or past
     * the edge count returns -1 as failure. v then gets x and x grows by one, so numbered vertices
     * hold distinct rising values, and the next x is returned.
     */
    private static int processCriticalNodes(List<Integer> nodes, Graph graph, BitSet occupied, int[] a, int x, BitSet b, BitSet s) {
        while (!nodes.isEmpty()) {
            int v = nodes.remove(0);
            if (v < 0 || b.get(v)) {
                continue;
            }
            if (graph.adjacencyList[v] != null) {
                x = getXThatSatifies(graph.adjacencyList[v], x, occupied, b, a);
                for (int w : graph.adjacencyList[v]) {
                    if (!b.get(w) && s.get(w) && v != w) {
                        nodes.add(w);
                    }
                    // mark occupied slots
                    if (b.get(w)) {
                        int index = a[w] + x;
                        if (index >= graph.edges.size()) {
                            return -1;
                        }
                        occupied.set(index);
                    }
                }
            }
            // assign x to v
            a[v] = x;
            b.set(v);
            x++;
        }
        return x;
    }

    /**
     * Raises x one step per collision until slot a[w] + x is free for every numbered neighbour w.
     * For example, with one numbered neighbour where a[w] = 0, occupied = {1} and x = 1, slot 1 is
     * taken, so x = 2 is tried, slot 2 is free and 2 is returned.
     */
    private static int getXThatSatifies(List<Integer> adjacencyList, int x, BitSet occupied, BitSet b, int[] a) {
        for (int w : adjacencyList) {
            if (b.get(w) && occupied.get(a[w] + x)) {
                // try the next x, we got a collision
                return getXThatSatifies(adjacencyList, ++x, occupied, b, a);
            }
        }
        return x;
    }

    /**
     * Critical vertices keep their values and seed the first walk. Each vertex still unnumbered,
     * found as a clear bit in b, then starts its own walk, keeping the 0 it got from the fresh
     * array.
     */
    private static void assignIntegersToNonCriticalVertices(Graph graph, int[] h, BitSet occupied, BitSet s) {
        List<Integer> nn = new LinkedList<Integer>();
        for (int i = s.nextSetBit(0); i != -1; i = s.nextSetBit(i + 1)) {
            // this vertex is critical!
            nn.add(i);
        }

        BitSet b = (BitSet) s.clone();
        processNonCriticalNodes(nn, graph, occupied, b, h);

        int i = 0;
        // nextClearBit never returns -1, so the loop actually ends through the bound check on
        // h.length.
        while ((i = b.nextClearBit(i)) != -1 && i < h.length) {
            // we have found an unassigned vertex!
            nn.add(i);
            processNonCriticalNodes(nn, graph, occupied, b, h);
            i++; // inc here so we dont infinte loop!
        }
    }

    /**
     * For each vertex u taken from the queue, every unnumbered neighbour v gets h[v] = j - h[u],
     * where j is the lowest free slot, so the edge hash h[u] + h[v] equals j; for example h[u] = 2
     * and j = 3 give h[v] = 1. j is then marked and moved to the next free slot, and it restarts
     * from the lowest free slot on each call.
     */
    private static void processNonCriticalNodes(List<Integer> nn, Graph graph, BitSet occupied, BitSet b, int[] h) {
        int j = occupied.nextClearBit(0);
        while (!nn.isEmpty()) {
            int u = nn.remove(0);
            if (u < 0) {
                continue;
            }
            if (graph.adjacencyList[u] != null) {
                for (int v : graph.adjacencyList[u]) {
                    if (!b.get(v) && u != v) {
                        h[v] = j - h[u];
                        nn.add(v);
                        occupied.set(j);
                        j++;
                        j = occupied.nextClearBit(j);
                    }
                }
            }
            b.set(u);
        }
    }

    private static final class BMZ<E> extends Equivalence<E> implements Serializable {

        private final int a;
        private final int b;
        private final int[] h;

        BMZ(int a, int b, int[] h) {
            this.a = a;
            this.b = b;
            this.h = h;
        }

        @Override
        protected boolean doEquivalent(E a, E b) {
            return a.equals(b);
        }

        @Override
        protected int doHash(E o) {
            // sum of the values at both hashed slots
            int[] abc = getTwoHashes(o, a, b, h.length);
            return h[abc[0]] + h[abc[1]];
        }

    }

}
