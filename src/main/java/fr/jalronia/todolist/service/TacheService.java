/*
 * Applies task rules over the repository: new tasks get today's date and start open, completing
 * sets the flag, and every save flushes at once.
 */
package fr.jalronia.todolist.service;

import fr.jalronia.todolist.modele.Tache;
import fr.jalronia.todolist.repo.TacheRepository;

import java.time.LocalDate;
import java.util.List;
import java.util.Optional;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class TacheService {

    private final TacheRepository tacheRepository;

    public List<Tache> findAll() {
        // Open tasks (terminee false) sort before finished ones, and each group shows the newest
        // date first.
        return tacheRepository.findAll(Sort.by(
                new Sort.Order(Sort.Direction.ASC, "terminee"),
                new Sort.Order(Sort.Direction.DESC, "date")));
    }

    public Optional<Tache> findOne(final Long id) {
        return tacheRepository.findById(id);
    }

    public Tache ajouter(final Tache tache) {
        tache.setDate(LocalDate.now());
        tache.setTerminee(false);
        // saveAndFlush writes immediately, so database errors surface inside this call.
        return tacheRepository.saveAndFlush(tache);
    }

    public Tache modifier(final Tache tache) {
        return tacheRepository.saveAndFlush(tache);
    }

    public Tache terminer(final Tache tache) {
        tache.setTerminee(true);
        // Reuses modifier so completion is persisted and flushed exactly like an edit.
        return modifier(tache);
    }

    public void supprimer(final Tache tache) {
        tacheRepository.delete(tache);
    }

}
