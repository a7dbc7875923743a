package com.velnodex.employer.base;

/**
 * Base of the four tab fragments that MainFragment holds; they use exactly the BaseFragment
 * members.
 */
public class BaseMainFragment extends BaseFragment {
}
