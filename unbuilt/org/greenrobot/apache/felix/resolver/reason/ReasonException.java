/*
 * A resolution failure that also records which of four reasons caused it. The message, cause and
 * unresolved requirements are passed to ResolutionException.
 */
package org.greenrobot.apache.felix.resolver.reason;

import j.a.d.c.c;

import java.util.Collection;

import org.greenrobot.osgi.service.resolver.ResolutionException;

public class ReasonException extends ResolutionException {

	private static final long serialVersionUID = -5276675175114379539L;
	
	public static enum Reason {
		DynamicImport,
		FragmentNotSelected,
		MissingRequirement,
		UseConstraint
	}

	/**
	 * Final and set only in the constructor. It holds whatever the caller passed, including null.
	 */
	private final Reason reason;

	public ReasonException(Reason reason, String message, Throwable cause, Collection<c> unresolvedRequirements) {
		super(message, cause, unresolvedRequirements);
		this.reason = reason;
	}

	public Reason getReason() {
		return reason;
	}

}
