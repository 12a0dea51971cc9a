package com.welsavex.base;

/**
 * Stand-in for the ads SDK's internal state object that BitsliceTransform, KeccakPermutation and
 * StatePermutation rewrite in place: only the words they read and write, each a 64-bit lane set.
 */
final class CipherState {
    long A, a, B, b, C, c, D, d, E, e, F, f, G, g, H, h, I, i, J, j;
    long K, k, L, l, M, m, N, n, O, o, P, p, Q, q, R, r, S, s, T, t;
    long U, u, V, v, W, w, X, x, Y, y, Z, z, aA, aa, aB, ab, aC, ac, aD, ad;
    long aE, ae, aF, af, aG, ag, aH, ah, aI, ai, aJ, aj, aK, ak, aL, al, aM, am, aN, an;
    long aO, ao, aP, ap, aQ, aq, aR, ar, aS, as, aT, at, aU, au, aV, av, aW, aw, aX, ax;
    long aY, ay, aZ, az, bA, ba, bB, bb, bC, bc, bD, bd, bE, be, bF, bf, bG, bg, bH, bh;
    long bI, bi, bJ, bj, bK, bk, bL, bl, bM, bm, bN, bn, bO, bo, bP, bp, bQ, bq, bR, br;
    long bS, bs, bT, bt, bU, bu, bV, bv, bW, bw, bX, bx, bY, by, bZ, bz, ca, cb, cc, cd;
    long ce, cf, cg, ch, ci, cj, ck, cl, cm, cn, co, cp, cq, cr, cs, ct, cu, cv, cw;
}
